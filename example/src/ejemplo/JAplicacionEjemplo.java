/*
 * Sets up a sample application linked to the GIS. inicializar configures the shared application
 * data, which means an in-memory H2 database and the CREATE statement for POZOS. It then registers
 * one JEnlaceGUIxPlugIn that holds a shape-layer link and an XY UTM point plug-in, and fills
 * moAcciones, which getAcciones hands to the host. The action list holds, in order, the
 * layer-selection link, the Tabla de pozos action and every action of the JEnlaceGUIXAplicacion
 * wrapper. The table action builds the well list, lets the plug-in manager add its buttons to the
 * controller and shows the form. mostrarInformacion prints the selected area and the rows of each
 * selected layer.
 */
package ejemplo;

import javax.swing.ImageIcon;

import ListDatos.JListDatos;

import jump.gis.enlaceAplicacion.IEnlaceAccion;
import jump.gis.enlaceAplicacion.IEnlaceAplicacion;
import jump.gis.enlaceAplicacion.IEnlaceContexto;
import jump.gis.enlaceAplicacion.JEnlaceGUIXAplicacion;
import jump.gis.enlaceAplicacion.JEnlaceGUIxPlugIn;
import jump.gis.enlaceAplicacion.JEnlaceGUIxPlugInSHP;
import jump.gis.enlaceAplicacion.JEnlaceGUIxPlugInXYUTM;
import jump.gis.enlaceAplicacion.JEnlaceSeleccionArea;
import jump.gis.enlaceAplicacion.JEnlaceSeleccionadaCapa;
import jump.gis.enlaceAplicacion.JEnlaceXMLSeleccionCapas;

import utiles.IListaElementos;
import utiles.JListaElementos;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacion;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.JParametrosControlador;
import utilesGUIx.formsGenericos.busqueda.IConsulta;

/**
 * Aplicación de ejemplo: se nombra en ConfiguracionEnlaceGIS.properties y ofrece la selección de
 * capas de mapa.xml, las acciones de la aplicación GUIx y una tabla de pozos enlazada con el mapa.
 */
public class JAplicacionEjemplo implements IEnlaceAplicacion {
   private static final long serialVersionUID = 1L;
   /**
    * Only inicializar fills this list, and getAcciones returns this same list, so the host must
    * call inicializar first or it sees an empty list.
    */
   private final IListaElementos moAcciones = new JListaElementos();
   private final JDatosGeneralesAplicacion moDatos = new JDatosGeneralesAplicacion();
   /**
    * Single container for the GIS plug-ins: inicializar registers it with the plug-in manager and
    * then adds the SHP and XY plug-ins to it.
    */
   private final JEnlaceGUIxPlugIn moPlugIn = new JEnlaceGUIxPlugIn();

   public void inicializar(final IEnlaceContexto poContexto) throws Exception {
      JEnlaceXMLSeleccionCapas loCapas = new JEnlaceXMLSeleccionCapas(".", ".");
      moAcciones.add(loCapas);

      moDatos.getParametrosAplicacion().setProperty("empresa", "Ejemplo");
      // The wrapper's Actualizar Estructura y Datos action runs these statements against the
      // configured database. The GUIx application test shows that a second run fails because the
      // table already exists.
      moDatos.getParametrosAplicacion().setEstructura(new String[]{"CREATE TABLE POZOS (NUMERO INT PRIMARY KEY, NOMBRE VARCHAR(20))"});
      // An H2 in-memory database; DB_CLOSE_DELAY=-1 keeps it alive after its last connection
      // closes, so later connections still see the tables created earlier.
      moDatos.getServer().setProperty("url", "jdbc:h2:mem:ejemplo;DB_CLOSE_DELAY=-1");
      // The plug-in is registered before the wrapper is built. The GUIx application test registers
      // its plug-in the same way and then finds the plug-in's start-up components among the
      // wrapper's actions.
      moDatos.getDatosGeneralesPlugIn().getPlugInManager().add(moPlugIn);
      JEnlaceGUIXAplicacion loGUIx = new JEnlaceGUIXAplicacion(poContexto, moDatos);
      // One list serves both plug-ins: the SHP link is tied to it, and the XY plug-in is keyed on
      // its table name, POZOS.
      JListDatos loPozos = crearPozos();
      JEnlaceGUIxPlugInSHP loSHP = new JEnlaceGUIxPlugInSHP(poContexto, moDatos.getMostrarPantalla());
      loSHP.setXMLEnlaceCapas(loCapas);
      loSHP.addEnlaceSIG(loPozos, "pozos");
      moPlugIn.add(loSHP);
      JEnlaceGUIxPlugInXYUTM loXY = new JEnlaceGUIxPlugInXYUTM(poContexto, moDatos.getMostrarPantalla());
      // There is no controller name, so the XY plug-in matches any controller whose list table is
      // POZOS; X and Y are the fields it reads as point coordinates.
      loXY.addControladorTablaNombre(null, loPozos.msTabla, "X", "Y");
      moPlugIn.add(loXY);

      moAcciones.add(new IEnlaceAccion() {
         public void ejecutar(IEnlaceContexto poCtx) throws Exception {
            // Each run builds a fresh list, so every form starts from the same three rows.
            IPanelControlador loControlador = crearControlador(crearPozos());
            // This must run before the form is shown, so that each applicable GIS plug-in can add
            // its button to the controller.
            moDatos.getDatosGeneralesPlugIn().getPlugInManager().procesarControlador(
                moDatos.getDatosGeneralesPlugIn().getPlugInContexto(), loControlador);
            // The last argument selects the kind of form. In the GUIx test, 3 opens the form as a
            // window inside the GIS and 4 is rejected with an exception.
            moDatos.getMostrarPantalla().mostrarFormPrinci(loControlador, 500, 300, 0, 2);
         }

         public String getNombre() {
            return "Tabla de pozos";
         }

         public boolean getEnBarraTareas() {
            return false;
         }

         public javax.swing.Icon getIcon() {
            return null;
         }
      });
      // These are appended after the two actions of this class, so those two keep the first
      // positions.
      for (int i = 0; i < loGUIx.getAcciones().size(); i++) {
         moAcciones.add(loGUIx.getAcciones().get(i));
      }
   }

   /**
    * Builds the three sample wells: each row is addNew, then one setValue per field in the order
    * NUMERO, NOMBRE, X, Y, then update. The XY plug-in later reads the X and Y strings with
    * getDouble.
    */
   private static JListDatos crearPozos() throws Exception {
      JListDatos loList = new JListDatos(null, "POZOS", new String[]{"NUMERO", "NOMBRE", "X", "Y"}, new int[]{1, 0, 1, 1}, new int[]{0});
      String[][] lasFilas = {{"1", "Pozo norte", "440100", "4474100"}, {"2", "Pozo sur", "440300", "4474200"},
          {"3", "Pozo este", "440500", "4474300"}};
      for (String[] lasFila : lasFilas) {
         loList.addNew();
         for (int i = 0; i < lasFila.length; i++) {
            loList.getFields(i).setValue(lasFila[i]);
         }
         loList.update(false);
      }
      return loList;
   }

   /**
    * The controller is named Pozos, not POZOS, so the XY plug-in finds it through its list's table
    * name. Every getConsulta call returns a consulta whose list is always poList.
    */
   private static IPanelControlador crearControlador(final JListDatos poList) {
      final JParametrosControlador loParam = new JParametrosControlador("Pozos");
      return new IPanelControlador() {
         public JParametrosControlador getParametros() {
            return loParam;
         }

         public IConsulta getConsulta() {
            return () -> poList;
         }
      };
   }

   public IListaElementos getAcciones() {
      return moAcciones;
   }

   public String getNombreMenu() {
      return "Ejemplo";
   }

   public ImageIcon getIconSeleccion() {
      return new ImageIcon(getClass().getResource("/jump/gis/enlaceAplicacion/images/gisSeleccionEntidades.gif"));
   }

   /**
    * The cursor and the selection icon are the same image, loaded anew on each call.
    */
   public ImageIcon getCursorSeleccion() {
      return getIconSeleccion();
   }

   /**
    * Every element of the selection must be a JEnlaceSeleccionadaCapa, or the cast fails. A layer
    * whose list is empty prints only its name. Otherwise each row prints on one line, indented two
    * spaces, as name=value pairs separated by spaces.
    */
   public void mostrarInformacion(IListaElementos poListaSeleccion, JEnlaceSeleccionArea poArea) {
      System.out.println("Área " + poArea.mdX1 + "," + poArea.mdY1 + " - " + poArea.mdX2 + "," + poArea.mdY2);
      for (int i = 0; i < poListaSeleccion.size(); i++) {
         JEnlaceSeleccionadaCapa loCapa = (JEnlaceSeleccionadaCapa) poListaSeleccion.get(i);
         System.out.println("Capa " + loCapa.msNombreCapa);
         JListDatos loList = loCapa.getList();
         if (loList.moveFirst()) {
            do {
               StringBuilder loFila = new StringBuilder("  ");
               for (int ii = 0; ii < loList.getFields().size(); ii++) {
                  loFila.append(loList.getFields(ii).getNombre()).append('=').append(loList.getFields(ii).getString()).append(' ');
               }
               System.out.println(loFila);
            } while (loList.moveNext());
         }
      }
   }

   public void terminar() {
      System.out.println("Aplicación de ejemplo terminada");
   }
}
