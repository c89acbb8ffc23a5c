/*
 * Stands in as the main application frame for the plugin framework when the application runs
 * inside the GIS host. It builds its own menu bar and turns every menu item that has listeners,
 * plus every non-principal button among the registered components, into an IEnlaceAccion the host
 * can list. Forms are shown through a JEnlaceGUIxAplicacionMostrar, so internal forms end up in
 * the GIS context. Construction registers this object with the general data and runs the plugin
 * manager's initial pass before the action list is first built.
 */
package jump.gis.enlaceAplicacion;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

import utiles.IListaElementos;
import utiles.JDepuracion;
import utiles.JListaElementos;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacion;
import utilesGUIx.aplicacion.JFormPrincipal;
import utilesGUIx.aplicacion.actualizarEstruc.JActualizarEstruc;
import utilesGUIx.formsGenericos.edicion.JFormEdicionParametros;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.plugin.IPlugInFramePrincipal;
import utilesGUIx.plugin.toolBar.JComponenteAplicacion;

public class JEnlaceGUIXAplicacion implements IPlugInFramePrincipal {

   /**
    * Rebuilt from scratch by aplicarListaComponentesAplicacion; callers of getAcciones see the
    * result of the last rebuild.
    */
   private IListaElementos moAcciones = new JListaElementos();
   private JFormEdicionParametros moParametros = new JFormEdicionParametros();
   /**
    * Components registered by plugins; aplicarListaComponentesAplicacion turns only the
    * non-principal "Boton" entries into actions.
    */
   private IListaElementos moListaComponentes  = new JListaElementos();
   private JPanel moPanel = new JPanel();
   private JEnlaceGUIxAplicacionMostrar moMostrar;
   private JMenu jMenuABD;
    private JMenuItem jMenuAPropiedades;
    private JMenuItem jMenuActEstruc;
    private JMenu jMenuArchivo;
    private JMenuBar jMenuBar1;
    private JMenuItem jMenuConexion;
    private JMenu jMenuLogin;
    private JMenuItem jMenuLoginNuevo;
   /**
    * While true, aplicarListaComponentesAplicacion does nothing; set only around the plugins'
    * initial pass in the constructor.
    */
   private boolean mbAnularAplicar = false;
   private JDatosGeneralesAplicacion moDatosGenerales;


   public JEnlaceGUIXAplicacion(IEnlaceContexto poContexto,
       JDatosGeneralesAplicacion poDatosGenerales ) {
      moMostrar = new JEnlaceGUIxAplicacionMostrar(poContexto);
      // The menu bar must exist before aplicarListaComponentesAplicacion walks it at the end of
      // the constructor.
      crearAcciones();
      moDatosGenerales = poDatosGenerales;
      // Registers this object and the GIS-aware display with the general data before plugins run,
      // so the plugin pass below finds them.
      moDatosGenerales.setDesktopPane1(this.moMostrar, this, null);
      // Rebuilds requested by plugins during their initial pass are skipped; the finally block
      // clears the flag even if the pass throws, and a single full rebuild follows.
      mbAnularAplicar = true;
      try {
         this.moDatosGenerales.getDatosGeneralesPlugIn().getPlugInManager().procesarInicial(this.moDatosGenerales.getDatosGeneralesPlugIn().getPlugInContexto());
      } finally {
         mbAnularAplicar = false;
      }
      aplicarListaComponentesAplicacion();
   }

   /**
    * Builds Archivo > Propiedades, Archivo > Login > Nuevo login and Archivo > Base Datos >
    * {Config. Conexión BD, Actualizar Estructura y Datos}, each leaf wired to a private handler
    * that uses moDatosGenerales at click time.
    */
   private void crearAcciones() {
      jMenuBar1 = new JMenuBar();
        jMenuArchivo = new JMenu();
        jMenuAPropiedades = new JMenuItem();
        jMenuLogin = new JMenu();
        jMenuLoginNuevo = new JMenuItem();
        jMenuABD = new JMenu();
        jMenuConexion = new JMenuItem();
        jMenuActEstruc = new JMenuItem();

        jMenuArchivo.setText("Archivo");

        jMenuAPropiedades.setText("Propiedades");
        jMenuAPropiedades.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
               jMenuAPropiedadesActionPerformed(evt);
            }
        });

        jMenuArchivo.add(jMenuAPropiedades);

        jMenuLogin.setText("Login");

        jMenuLoginNuevo.setText("Nuevo login");
        jMenuLoginNuevo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
               jMenuLoginNuevoActionPerformed(evt);
            }
        });

        jMenuLogin.add(jMenuLoginNuevo);

        jMenuArchivo.add(jMenuLogin);

        jMenuABD.setText("Base Datos");

        jMenuConexion.setText("Config. Conexión BD");
        jMenuConexion.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
               jMenuConexionActionPerformed(evt);
            }
        });

        jMenuABD.add(jMenuConexion);

        jMenuActEstruc.setText("Actualizar Estructura y Datos");
        jMenuActEstruc.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
               jMenuActEstrucActionPerformed(evt);
            }
        });

        jMenuABD.add(jMenuActEstruc);

        jMenuArchivo.add(jMenuABD);

        jMenuBar1.add(jMenuArchivo);

        jMenuLogin.setActionCommand("Login");
        jMenuABD.setActionCommand("Base Datos");
        jMenuArchivo.setActionCommand("Archivo");
        jMenuAPropiedades.setActionCommand("Propiedades");

   }

   public IListaElementos getAcciones() {
      return moAcciones;
   }

   public JMenuBar getMenu() {
      return this.jMenuBar1;
   }

   /**
    * Walks a menu depth first and adds one action per item that has listeners, named by its path,
    * for example "Archivo/Login/Nuevo login"; a '/' inside an item's text becomes '-' so it cannot
    * be read as a path separator.
    */
   private void recorrerMenu(JMenu poMenu, String psNombre){
      JMenuItem loMenu;
      int i;
      Component loElem;

      for (i=0; i<poMenu.getMenuComponentCount(); i++) {
         loElem = poMenu.getItem(i);
         // getItem yields null for entries that are not menu items, such as separators, and
         // instanceof skips them.
         if (loElem instanceof JMenuItem) {
            loMenu = (JMenuItem)loElem;
            if (loMenu.getActionListeners()!= null && loMenu.getActionListeners().length > 0){
               moAcciones.add(new JEnlaceGUIXAplicacionAccion(loMenu.getActionListeners(),
                   psNombre + "/" + loMenu.getText().replace('/', '-')));
            }
            // A submenu is also a JMenuItem, so it can become an action itself and is then
            // descended with its text added to the path.
            if (loMenu instanceof JMenu){
               recorrerMenu((JMenu)loMenu, psNombre + "/" + loMenu.getText().replace('/', '-'));
            }
         }
      }
   }


   /**
    * Rehace la lista de acciones a partir del menú y de los
    * botones no principales de la lista de componentes.
    */
   public void aplicarListaComponentesAplicacion() {
      JComponenteAplicacion loComp;
      JMenu loMenu;
      int i;

      // Clearing first means repeated calls never duplicate actions; menu actions come before
      // component buttons in the list.
      if (!mbAnularAplicar){
         moAcciones.clear();
         for (i=0; i<this.jMenuBar1.getMenuCount(); i++){
            loMenu = jMenuBar1.getMenu(i);
            recorrerMenu(loMenu, loMenu.getText());
         }
         for (i=0; i<this.moListaComponentes.size(); i++){
            loComp = (JComponenteAplicacion)this.moListaComponentes.get(i);
            // Only components of type "Boton" that are not principal become actions, named by
            // their caption and running their single listener.
            if (loComp.getTipo().equals("Boton") && loComp.isEsPrincipal() == false){
               moAcciones.add(new JEnlaceGUIXAplicacionAccion(new ActionListener[]{loComp.getAccion()}, loComp.getCaption()));
            }
         }
      }
   }

   /**
    * Answers with the class name of JFormPrincipal, so this object is identified as that main
    * form.
    */
   public String getIdentificador() {
      return JFormPrincipal.class.getName();
   }

   public Container getContenedor() {
      return moPanel;
   }

   public IListaElementos getListaComponentesAplicacion() {
      return moListaComponentes;
   }

   public JFormEdicionParametros getParametros() {
      return moParametros;
   }

   /**
    * Each menu handler catches its failure, logs it and shows the message in an error box with no
    * parent; this one also catches Errors, not only Exceptions.
    */
   private void jMenuActEstrucActionPerformed(ActionEvent evt) {
        try {
           JActualizarEstruc loEstruc = new JActualizarEstruc(this.moDatosGenerales.getParametrosAplicacion().getEstructura(), moDatosGenerales.getServer());
            loEstruc.actualizar();
        } catch (Throwable e) {
           JDepuracion.anadirTexto(getClass().getName(), e);
            JMsgBox.mensajeError(null, e.toString());
        }
   }

   private void jMenuConexionActionPerformed(ActionEvent evt) {
        try {
            moDatosGenerales.mostrarPropiedadesConexionBD();
        } catch (Exception e) {
            JDepuracion.anadirTexto(getClass().getName(), e);
            JMsgBox.mensajeError(null, e.toString());
        }
   }

   private void jMenuAPropiedadesActionPerformed(ActionEvent evt) {
        try {
            moDatosGenerales.mostrarPropiedades();
        } catch (Exception e) {
            JDepuracion.anadirTexto(getClass().getName(), e);
            JMsgBox.mensajeError(null, e.toString());
        }
   }

   private void jMenuLoginNuevoActionPerformed(ActionEvent evt) {
        try {
           moDatosGenerales.mostrarLogin();
        } catch (Exception e) {
           JDepuracion.anadirTexto(getClass().getName(), e);
            JMsgBox.mensajeError(null, e.toString());
        }
   }


}
