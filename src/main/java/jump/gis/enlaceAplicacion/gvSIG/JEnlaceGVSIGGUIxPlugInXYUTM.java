/*
 * Turns the records of a linked table into a point layer. addControladorTablaNombre registers
 * which controller or table carries coordinates, and in which fields. isAplicable tells the
 * plug-in host whether a controller matches one of those registrations. procesar reads every
 * record of the controller's list, builds a point from its X and Y fields with all its fields as
 * attributes, and saves the layer, named after the table plus _XYUTM, into a View. procesar relies
 * on isAplicable having found a match, since it repeats the same lookup without a null check.
 */
package jump.gis.enlaceAplicacion.gvSIG;

import ListDatos.IFilaDatos;
import ListDatos.JFilaDatosDefecto;
import ListDatos.JListDatos;

import com.iver.andami.PluginServices;
import com.iver.andami.messages.NotificationManager;
import com.iver.andami.ui.mdiManager.IWindow;
import com.iver.cit.gvsig.fmap.core.FShape;
import com.iver.cit.gvsig.fmap.core.ShapeFactory;
import com.iver.cit.gvsig.project.documents.view.gui.View;

import jump.gis.enlaceAplicacion.IEnlaceGUIxPlugIn;
import jump.gis.enlaceAplicacion.IEnlaceGUIxPlugInJListDatos;
import jump.gis.enlaceAplicacion.JEnlaceGUIxPlugInParam;

import utiles.IListaElementos;
import utiles.JListaElementos;

import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.plugin.IPlugInContexto;

/**
 * Enlace para añadir a la vista activa de GVGIS una capa de puntos con las
 * coordenadas X,Y UTM de los registros de una tabla
 */
public class JEnlaceGVSIGGUIxPlugInXYUTM implements IEnlaceGUIxPlugIn {
	/**
	 * Column positions inside each row built by addControladorTablaNombre.
	 */
	public final static int lPosiControlador = 0;

	public final static int lPosiTabla = 1;

	public final static int lPosiCampoX = 2;

	public final static int lPosiCampoY = 3;

	private JEnlaceGUIxPlugInParam moParametros = new JEnlaceGUIxPlugInParam(
			"Añadir XY UTM", null);

	/**
	 * One four-column row per addControladorTablaNombre call, in call order; duplicates stay, and
	 * the first match wins.
	 */
	private IListaElementos moControladoresTablasNombres = new JListaElementos();

	private IEnlaceGUIxPlugInJListDatos moEnlaceListDatos;

	public JEnlaceGVSIGGUIxPlugInXYUTM(JEnlaceGVGISContexto poContextoSIG,
			IMostrarPantalla poMostrar,
			IEnlaceGUIxPlugInJListDatos poEnlaceListDatos) {
		this.moEnlaceListDatos = poEnlaceListDatos;
	}

	/**
	 * Añadir los campos X,Y de un controlador o de una tabla
	 */
	public void addControladorTablaNombre(String psControlador, String psTabla,
			String psCampoX, String psCampoY) {
		JFilaDatosDefecto loFila = new JFilaDatosDefecto();

		// The column order must follow the lPosi constants. Either the controller or the table may
		// be null, since a null column never matches.
		loFila.addCampos(new String[] { psControlador, psTabla, psCampoX, psCampoY });

		moControladoresTablasNombres.add(loFila);
	}

	public JEnlaceGUIxPlugInParam getParametros() {
		return moParametros;
	}

	/**
	 * Primer enlace cuyo controlador o tabla coincide, o null
	 */
	private IFilaDatos getEnlace(String psControlador, String psTabla) {
		for (int i = 0; i < this.moControladoresTablasNombres.size(); i++) {
			IFilaDatos loFila = (IFilaDatos) this.moControladoresTablasNombres.get(i);

			// A registration matches on the controller name or on the table name. For example, a
			// row with a null controller and table POZOS matches a controller called Pozos whose
			// list table is POZOS.
			if (((loFila.msCampo(lPosiControlador) != null) && loFila.msCampo(lPosiControlador).equals(psControlador))
					|| ((loFila.msCampo(lPosiTabla) != null) && loFila.msCampo(lPosiTabla).equals(psTabla))) {
				return loFila;
			}
		}
		return null;
	}

	public boolean isAplicable(IPlugInContexto poContexto,
			IPanelControlador poControlador) throws Exception {
		return this.getEnlace(poControlador.getParametros().getNombre(),
				poControlador.getConsulta().getList().msTabla) != null;
	}

	public void procesar(IPlugInContexto poContexto,
			IPanelControlador poControlador, int[] palIndex) throws Exception {
		IFilaDatos loFila = this.getEnlace(poControlador.getParametros().getNombre(),
				poControlador.getConsulta().getList().msTabla);

		// The list comes from the consulta through moEnlaceListDatos, and it is this list's fields
		// and records that become the points.
		JListDatos loList = this.moEnlaceListDatos.getList(poControlador.getConsulta());

		int lCampoX = loList.getFields().getIndiceDeCampo(loFila.msCampo(lPosiCampoX));

		int lCampoY = loList.getFields().getIndiceDeCampo(loFila.msCampo(lPosiCampoY));

		// This check sits before the try, so a missing field reaches the caller as an exception
		// instead of going to the notification below.
		if (lCampoX < 0 || lCampoY < 0) {
			throw new Exception("Los campos X,Y " + loFila.msCampo(lPosiCampoX) + ","
					+ loFila.msCampo(lPosiCampoY) + " no existen");
		}

		// From here on any failure, including any Throwable, is reported through
		// NotificationManager and not thrown. The layer name is the table name plus _XYUTM, for
		// example POZOS_XYUTM.
		try {
			// Un punto por registro, con todos los campos del registro
			JEnlaceGVSIGDatosAGuardarCapaMemoria loGuardar = new JEnlaceGVSIGDatosAGuardarCapaMemoria(
					loList.msTabla + "_XYUTM", loList.getFields().msNombres(), FShape.POINT);

			// An empty list adds no points, but the layer is still saved; i numbers the points
			// from 0 in record order.
			if (loList.moveFirst()) {
				int i = 0;
				do {
					loGuardar.guardar(i++, ShapeFactory.createPoint2D(
							loList.getFields(lCampoX).getDouble(), loList.getFields(lCampoY).getDouble()),
							null, null, null, null, loList.getFields());
				} while (loList.moveNext());
			}

			// Pressed on the table's form, the form is the active window: the first View open takes the layer
			IWindow loVentana = PluginServices.getMDIManager().getActiveWindow();
			IWindow[] loWindows = PluginServices.getMDIManager().getAllWindows();
			// The loop stops at the first window that is a View. If none is, loVentana ends as the
			// last window, the cast below throws, and the catch reports it.
			for (int i = 0; !(loVentana instanceof View) && i < loWindows.length; i++) {
				loVentana = loWindows[i];
			}
			loGuardar.guardarCapa((View) loVentana);
		} catch (Throwable e) {
			NotificationManager.addError(e);
		}
	}
}
