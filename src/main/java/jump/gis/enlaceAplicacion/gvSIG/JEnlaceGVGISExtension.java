/*
 * Plugs the linked application into gvSIG. After initialization it turns each action the
 * application offers into a menu entry, and it installs a map tool named after msInformacion that
 * sends point and rectangle selections to the application. The application comes either from the
 * two-argument constructor, which initializes it at once with the shared context, or from
 * JEnlaceFactory in postInitialize. Every action, whether run from a menu or through execute,
 * works against the same JEnlaceGVGISContexto.
 */
package jump.gis.enlaceAplicacion.gvSIG;

import com.iver.andami.PluginServices;
import com.iver.andami.messages.NotificationManager;
import com.iver.andami.plugins.Extension;
import com.iver.andami.plugins.config.generate.Menu;
import com.iver.andami.ui.mdiManager.IWindow;
import com.iver.cit.gvsig.fmap.MapControl;
import com.iver.cit.gvsig.fmap.tools.Behavior.Behavior;
import com.iver.cit.gvsig.fmap.tools.Behavior.PointBehavior;
import com.iver.cit.gvsig.fmap.tools.Behavior.RectangleBehavior;
import com.iver.cit.gvsig.project.documents.view.gui.View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jump.gis.enlaceAplicacion.IEnlaceAccion;
import jump.gis.enlaceAplicacion.IEnlaceAplicacion;
import jump.gis.enlaceAplicacion.JEnlaceFactory;

import utiles.IListaElementos;
import utiles.JDepuracion;

public class JEnlaceGVGISExtension extends Extension implements ActionListener {
	/**
	 * Aplicacion enlazada
	 */
	private IEnlaceAplicacion moAplicacion;

	/**
	 * Acciones lanzables por la aplicación
	 */
	private IListaElementos moAcciones;

	/**
	 * Clase para controlar la seleccion de entidades
	 */
	private JEnlaceGVGISSeleccion moEntidadesSeleccionadas;

	public JEnlaceGVGISContexto moContexto;

	public String msInformacion = "Información";

	public JEnlaceGVGISExtension() {
		this.moContexto = new JEnlaceGVGISContexto();
	}

	public JEnlaceGVGISExtension(String psHerrInf, IEnlaceAplicacion poAplicacion) throws Exception {
		this();
		msInformacion = psHerrInf;
		moAplicacion = poAplicacion;
		// The application is initialized with this extension's context before any action exists; a
		// failure here propagates to the caller.
		moAplicacion.inicializar(this.moContexto);
	}

	public void postInitialize() {
		try {
    		// When the constructor supplied no application, the factory provides one. If that
    		// fails, the error is only logged and no menus are added.
    		if (moAplicacion == null) {
    			try {
    				moAplicacion = JEnlaceFactory.getEnlace(moContexto);
    			} catch (Exception ex) {
    				JDepuracion.anadirTexto(this.getClass().getName(), ex);
    			}
    		}
    		if (moAplicacion != null) {
    			moAcciones = moAplicacion.getAcciones();
    			if (moAcciones != null) {
    				for (int i = 0; i < moAcciones.size(); i++) {
    					IEnlaceAccion loAccion = (IEnlaceAccion) moAcciones.get(i);
    					JEnlaceGVGISAccion loAccionGV = new JEnlaceGVGISAccion(this.moContexto, loAccion);
    					Menu loMenu = new Menu();
    					// Each menu path is the application's menu name, a slash and the action
    					// name. Each entry runs its action through a JEnlaceGVGISAccion bound to
    					// the shared context.
    					loMenu.setText(this.moAplicacion.getNombreMenu() + "/" + loAccion.getNombre());
    					PluginServices.getMainFrame().addMenu(loMenu, loAccionGV, PluginServices.getPluginServices(this).getClassLoader());
    				}
    			}
    		}
		}
		catch (Exception e) {
			NotificationManager.addError("postInitialize",e);
		}
		catch (Error e) {
			NotificationManager.addError("postInitialize",e);
		}
	}

	public void execute(String psNombre) {
		// If postInitialize found no actions, moAcciones is null and there is none to run.
		for (int i = 0; this.moAcciones != null && i < this.moAcciones.size(); i++) {
			IEnlaceAccion loAccion = (IEnlaceAccion) this.moAcciones.get(i);
			// Every action whose name matches case-insensitively is run, and a failing action is
			// reported without stopping the tool handling below.
			if (loAccion.getNombre().equalsIgnoreCase(psNombre)) {
				try {
					loAccion.ejecutar(this.moContexto);
				} catch (Exception e) {
					NotificationManager.addError("Excepción al presentar " + loAccion.getNombre() + ":" + e.toString(), e);
				}
			}
		}

		// Without an application there is no one to tell of the selection.
		if (this.moAplicacion != null && this.msInformacion.equalsIgnoreCase(psNombre)) {
			View view = (View) PluginServices.getMDIManager().getActiveWindow();
			MapControl mc = view.getMapControl();
			// The selection handler and its tool are created once, on the first view used, and the
			// application is registered as its listener.
			if (this.moEntidadesSeleccionadas == null) {
				this.moEntidadesSeleccionadas = new JEnlaceGVGISSeleccion(mc, this.moAplicacion.getCursorSeleccion());
				mc.addMapTool(this.msInformacion, new Behavior[] { new PointBehavior(this.moEntidadesSeleccionadas),
						new RectangleBehavior(this.moEntidadesSeleccionadas),
						new PointBehavior(this.moEntidadesSeleccionadas) });
				this.moEntidadesSeleccionadas.addListener(this.moAplicacion);
			}
			try {
				// Any Throwable from setTool triggers the re-registration below. If the second
				// setTool fails too, the failure propagates out of execute.
				mc.setTool(this.msInformacion);
			} catch (Throwable e) {
				// La herramienta no está registrada en este MapControl: se vuelve a registrar
				this.moEntidadesSeleccionadas.setMapControl(mc);
				mc.addMapTool(this.msInformacion, new Behavior[] { new PointBehavior(this.moEntidadesSeleccionadas),
						new RectangleBehavior(this.moEntidadesSeleccionadas),
						new PointBehavior(this.moEntidadesSeleccionadas) });
				mc.setTool(this.msInformacion);
			}
		}

	}

	public void actionPerformed(ActionEvent e) {
		// Any ActionEvent activates the information tool, whatever its source.
		execute(this.msInformacion);
	}

	/**
	 * Determino si se encuentra habilitado
	 * 
	 * @return true si tengo que habilitar la opción
	 */
	public boolean isEnabled() {
		return true;
	}

	/**
	 * Determino si es visible
	 * 
	 * @return true si es visible
	 */
	public boolean isVisible() {
		IWindow v = PluginServices.getMDIManager().getActiveWindow();
		// The extension is shown only while the active window is a map view.
		return v instanceof View;
	}

	public void initialize() {
	}

	public void terminate() {
		// The application is told to finish only when one is linked.
		if (this.moAplicacion != null) {
			this.moAplicacion.terminar();
		}
	}
}
