/*
 * Plugin that adds a button to each generic panel for every registered GIS action that applies to
 * it. Actions are registered with add; when the framework processes a controller, each action is
 * asked whether it applies and, if so, gets a button in the "SIG" group whose click runs it
 * through JEnlaceGUIxPlugInAccion. The initial, query and edit hooks do nothing.
 */
package jump.gis.enlaceAplicacion;

import javax.swing.JLabel;

import utiles.IListaElementos;
import utiles.JListaElementos;

import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.boton.JBotonRelacionado;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.plugin.IPlugIn;
import utilesGUIx.plugin.IPlugInConsulta;
import utilesGUIx.plugin.IPlugInContexto;
import utilesGUIx.plugin.IPlugInFrame;

public class JEnlaceGUIxPlugIn implements IPlugIn {

   private IListaElementos moListaAcciones;
   public final static String mcsGrupoSIG = "SIG";

   public JEnlaceGUIxPlugIn() {
      moListaAcciones = new JListaElementos();
   }

   public void add(IEnlaceGUIxPlugIn poAccion) {
      moListaAcciones.add(poAccion);
   }


   public void procesarInicial(IPlugInContexto poContexto) {
   }

   /**
    * A failure in one action is shown in an error box and the loop goes on with the next one, so
    * one faulty action does not stop the others; the button uses the action's name and icon from
    * getParametros.
    */
   public void procesarControlador(IPlugInContexto poContexto, IPanelControlador poControlador) {
      int i;
      IEnlaceGUIxPlugIn loPlug;
      JBotonRelacionado loBoton;
      JEnlaceGUIxPlugInAccion loAccion;

      for (i = 0; i < moListaAcciones.size(); i++) {
         loPlug = (IEnlaceGUIxPlugIn) moListaAcciones.get(i);
         try {
            if (loPlug.isAplicable(poContexto, poControlador)) {
               loAccion = new JEnlaceGUIxPlugInAccion(poContexto, poControlador, loPlug);
               loBoton = new JBotonRelacionado(loPlug.getParametros().getNombre(),
                   loPlug.getParametros().getNombre(), loPlug.getParametros().getIcono(),
                   null, loAccion, null, mcsGrupoSIG);
               poControlador.getParametros().getBotonesGenerales().getListaBotones().add(loBoton);
            }
         } catch (Exception e) {
            JMsgBox.mensajeError(new JLabel(), e);
         }
      }
   }

   public void procesarConsulta(IPlugInContexto poContexto, IPlugInConsulta poConsulta) {

   }

   public void procesarEdicion(IPlugInContexto poContexto, IPlugInFrame poEdicion) {
   }
}
