package jump.gis.enlaceAplicacion.gvSIG;

import ListDatos.IFilaDatos;

import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import utilesGUIx.formsGenericos.edicion.IFormEdicion;

/**
 * Panel para elegir el enlace con la capa SIG, el nombre de la capa nueva y la vista donde se
 * añade. Aceptar y Cancelar dejan la elección en JEnlaceGVSIGGUIxPlugInSHPDatos.
 */
public class JEnlaceGVSIGGUIxPlugInSHPPanel extends JPanel implements IFormEdicion {
	private static final long serialVersionUID = 1L;

	private JEnlaceGVSIGGUIxPlugInSHPDatos moDatos;

	private JComboBox cmbCapa = new JComboBox();

	private JTextField txtNombre = new JTextField(20);

	private JComboBox cmbVista = new JComboBox();

	public JEnlaceGVSIGGUIxPlugInSHPPanel() {
		// Three rows of label and control, with 4-pixel gaps.
		setLayout(new GridLayout(3, 2, 4, 4));
		add(new JLabel("Capa SIG"));
		add(cmbCapa);
		add(new JLabel("Nombre"));
		add(txtNombre);
		add(new JLabel("Vista"));
		add(cmbVista);
	}

	/** Muestra los enlaces posibles, el nombre por defecto y las vistas */
	public void setDatos(JEnlaceGVSIGGUIxPlugInSHPDatos poDatos) {
		moDatos = poDatos;
		// Items are added in getCapas order, so the selected index in aceptar maps back to the
		// same row.
		for (int i = 0; i < poDatos.getCapas().size(); i++) {
			IFilaDatos loFila = (IFilaDatos) poDatos.getCapas().get(i);
			cmbCapa.addItem(loFila.msCampo(JEnlaceGVSIGGUIxPlugInSHP.lPosiSIG) + " - "
					+ loFila.msCampo(JEnlaceGVSIGGUIxPlugInSHP.lPosiTabla) + " "
					+ loFila.msCampo(JEnlaceGVSIGGUIxPlugInSHP.lPosiCOMENTARIO));
			// Identity comparison: only the very object returned by getCapa is preselected, not an
			// equal row.
			if (loFila == poDatos.getCapa()) {
				cmbCapa.setSelectedIndex(i);
			}
		}
		txtNombre.setText(poDatos.getNombre());
		for (int i = 0; i < poDatos.getVistas().size(); i++) {
			cmbVista.addItem(poDatos.getVistas().get(i));
		}
		// A vista not in the list leaves the combo's selection unchanged.
		cmbVista.setSelectedItem(poDatos.getVista());
	}

	public String getTitulo() {
		return "Añadir a Mapa";
	}

	public void aceptar() throws Exception {
		moDatos.setCapa((IFilaDatos) moDatos.getCapas().get(cmbCapa.getSelectedIndex()));
		moDatos.setNombre(txtNombre.getText());
		moDatos.setVista(cmbVista.getSelectedItem().toString());
		// Cleared explicitly, so a Cancelar followed by an Aceptar ends up not cancelled.
		moDatos.setCancelado(false);
	}

	public void cancelar() throws Exception {
		moDatos.setCancelado(true);
	}
}
