/*
 * Shows a dialog with one tab per category, each holding a scrollable column of checkboxes, one
 * per group, pre-ticked from each group's current visibility. The groups object passed in is
 * shared, not copied: on "Aceptar" the dialog walks its own component tree, matches each checkbox
 * to a group by its label and sets that group's visibility, so the caller sees the choices once
 * the dialog closes. If "Defecto" is ticked, the groups are then written through the reader/writer
 * to "mapa.xml". "Cancelar" or closing the window changes nothing.
 */
package jump.gis.enlaceAplicacion;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JViewport;

import utiles.JDepuracion;

/**
 * Esta clase pinta un form con los check de los grupos de capas que deberían cargarse.<BR>
 * Las capas se cargan en gvSIG.</BR>
 */
public class JEnlaceXMLForm extends javax.swing.JDialog {
		private static final long serialVersionUID = 1L;
		private JEnlaceXMLGrupos moGrupos;
		private JEnlaceXMLRWPropiedades moLector;
    /** Crea el formulario con una pestaña por cada categoría de grupos */
    public JEnlaceXMLForm(Frame parent, boolean modal, JEnlaceXMLGrupos poGrupos, JEnlaceXMLRWPropiedades poLector) {
        super(parent, modal);
        // initComponents has to run before the category loop, because it creates jTabbedPane1,
        // which addCategoria adds tabs to.
        initComponents();
        moGrupos = poGrupos;
        moLector = poLector;
        for (int i=0; i < moGrupos.sizeCategorias(); i++) {
        	JEnlaceXMLCategoria loCategoria = moGrupos.getCategoria(i);
        	addCategoria(loCategoria);
        }
    }
    /**
     * <p>Pintar una categoría</p>
     * @param    poCategoria  Categoría a pintar
     */
    private void addCategoria(JEnlaceXMLCategoria poCategoria) {
        JPanel loPanelCheck = new JPanel();
        loPanelCheck.setLayout(new GridBagLayout());
        for (int i=0; i < poCategoria.sizeGrupos(); i++) {
        	JEnlaceXMLGrupo loGrupo = poCategoria.getGrupo(i);
        	// pbEsUltimoFila is always true here, so every checkbox ends its grid row and the
        	// groups stack in one column, in list order.
        	addCheck(loPanelCheck, loGrupo.getNombre(), true, loGrupo.getVisible());
        }
        // The scroll pane lets a category with many groups scroll inside its tab; establecer later
        // descends through this scroll pane and its viewport to reach the checkboxes.
        JScrollPane loScroll = new JScrollPane();
        loScroll.setViewportView(loPanelCheck);
        jTabbedPane1.addTab(poCategoria.getNombre(),loScroll);
    }
    private void addCheck(JPanel poPanel, String psNombre, boolean pbEsUltimoFila, boolean pbMarcado) {
	    JCheckBox loCheck = new JCheckBox();
	    loCheck.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
	    loCheck.setText(psNombre);
	    loCheck.setMargin(new java.awt.Insets(0, 0, 0, 0));
	    loCheck.setSelected(pbMarcado);
	    GridBagConstraints gridBagConstraints = new GridBagConstraints();
		  gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		  gridBagConstraints.weightx = 1.0;
		  gridBagConstraints.weighty = 1.0;
		  gridBagConstraints.insets = new Insets(2, 2, 0, 0);
	    if (pbEsUltimoFila) {
	    	// REMAINDER makes this cell the last in its row, so the next checkbox added starts a
	    	// new row.
	    	gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
	    }
	    poPanel.add(loCheck, gridBagConstraints);
    }
    /**
     * <p>Pintar el componente</p>
     */
    private void initComponents() {
        jTabbedPane1 = new JTabbedPane();
        jPanel1 = new JPanel();
        chkDefecto = new JCheckBox();
        btnAceptar = new JButton();
        btnCancelar = new JButton();

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setTitle("Selección capas");
        getContentPane().add(jTabbedPane1, BorderLayout.CENTER);

        chkDefecto.setText("Defecto");
        chkDefecto.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkDefecto.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jPanel1.add(chkDefecto);

        btnAceptar.setIcon(new ImageIcon(getClass().getResource("/jump/gis/enlaceAplicacion/images/accept.gif")));
        btnAceptar.setMnemonic('A');
        btnAceptar.setText("Aceptar");
        btnAceptar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAceptarActionPerformed(evt);
            }
        });

        jPanel1.add(btnAceptar);

        btnCancelar.setIcon(new ImageIcon(getClass().getResource("/jump/gis/enlaceAplicacion/images/cancel.gif")));
        btnCancelar.setMnemonic('C');
        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        jPanel1.add(btnCancelar);

        getContentPane().add(jPanel1, BorderLayout.SOUTH);

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres a fixed 383x481 dialog on the screen; for example, a 1920x1080 screen gives x =
        // (1920-383)/2 = 768 and y = (1080-481)/2 = 299.
        setBounds((screenSize.width-383)/2, (screenSize.height-481)/2, 383, 481);
    }
    /**
     * <p>Acciones a realizar al cancelar el formulario.</p>
     * @param    evt  Evento de la acción
     */
    private void btnCancelarActionPerformed(ActionEvent evt) {
    	dispose();
    }
    /**
     * <p>Acciones a realizar al aceptar el formulario.</p>
     * @param    evt    Evento de la acción
     */
    private void btnAceptarActionPerformed(ActionEvent evt) {
    	try {
    		// Only the tabbed pane is searched, so the "Defecto" checkbox in the bottom panel is
    		// never taken as a group. Visibility is applied before saving so the file holds the
    		// new choices; an exception in either step skips dispose, keeping the dialog open and
    		// showing the error.
    		establecer(jTabbedPane1);
    		if (chkDefecto.isSelected()){ //Guardar la selección como la configuración por defecto
					moLector.Guardar(moGrupos, "mapa.xml");
				}
    		dispose();
    	} catch (Exception e) {
    		JDepuracion.anadirTexto(getClass().getName(), e);
    		JOptionPane.showMessageDialog(this,
                    e.toString(),
                    "Error",
                    JOptionPane.ERROR_MESSAGE);
    	}
    }
    /**
     * <p>Establecer la visibilidad de los grupos según sus check.</p>
     * @param    poContenedor  Contenedor en el que buscar los check
     */
    private void establecer(Container poContenedor) throws Exception {
    	Component[] loComponentes = poContenedor.getComponents();
    	for (int i=0; i < loComponentes.length; i++) {
    		// A checkbox's text is the group name given in addCategoria, and it is the only link
    		// back to its group, so the lookup below depends on labels and group names matching
    		// exactly.
    		if (loComponentes[i].getClass().isAssignableFrom(JCheckBox.class)) {
    			JCheckBox loCheck = (JCheckBox)loComponentes[i];
    			JEnlaceXMLGrupo loGrupo = moGrupos.getGrupo(loCheck.getText());
    			loGrupo.setEsVisible(loCheck.isSelected());
    		}
    		// Recursion goes tabbed pane, then scroll pane, then viewport, then panel, which is
    		// the nesting addCategoria builds; checkboxes put in any other kind of container would
    		// not be reached.
    		if (loComponentes[i].getClass().isAssignableFrom(JPanel.class) ||
    			loComponentes[i].getClass().isAssignableFrom(JScrollPane.class) ||
    			loComponentes[i].getClass().isAssignableFrom(JViewport.class) ||
    			loComponentes[i].getClass().isAssignableFrom(JTabbedPane.class)) {
    			this.establecer((Container)loComponentes[i]);
    		}
    	}
    }
    private JTabbedPane jTabbedPane1;
    private JPanel jPanel1;
    private JCheckBox chkDefecto;
    private JButton btnAceptar;
    private JButton btnCancelar;
}
