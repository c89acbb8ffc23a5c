/*
 * Runs its action when a panel button fires, passing through the selected row indexes.
 */
package jump.gis.enlaceAplicacion;

import java.awt.event.ActionEvent;

import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.boton.IEjecutarExtend;
import utilesGUIx.plugin.IPlugInContexto;

class JEnlaceGUIxPlugInAccion implements IEjecutarExtend {

   private IPlugInContexto moContexto;
   private IPanelControlador moControlador;
   private IEnlaceGUIxPlugIn moPlug;

   public JEnlaceGUIxPlugInAccion(IPlugInContexto poContexto, IPanelControlador poControlador,
       IEnlaceGUIxPlugIn poPlug) {
      moContexto = poContexto;
      moControlador = poControlador;
      moPlug = poPlug;
   }


   /**
    * The action runs only when the event's command equals the action's name, so events meant for
    * other buttons that reach this handler are ignored.
    */
   public void actionPerformed(ActionEvent poEvent, int[] palIndex) throws Exception {
      if (poEvent.getActionCommand().equals(moPlug.getParametros().getNombre())){
         moPlug.procesar(moContexto, moControlador, palIndex);
      }
   }



}
