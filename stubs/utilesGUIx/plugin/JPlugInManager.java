// Stand-in for the utilesGUIx library (not the library itself): calls each registered plug-in.
package utilesGUIx.plugin;

import utiles.IListaElementos;
import utiles.JListaElementos;
import utilesGUIx.formsGenericos.IPanelControlador;

public class JPlugInManager {
   private final IListaElementos moPlugIns = new JListaElementos();

   public void add(IPlugIn poPlugIn) {
      moPlugIns.add(poPlugIn);
   }

   public void procesarInicial(IPlugInContexto poContexto) {
      for (int i = 0; i < moPlugIns.size(); i++) {
         ((IPlugIn) moPlugIns.get(i)).procesarInicial(poContexto);
      }
   }

   public void procesarControlador(IPlugInContexto poContexto, IPanelControlador poControlador) {
      for (int i = 0; i < moPlugIns.size(); i++) {
         ((IPlugIn) moPlugIns.get(i)).procesarControlador(poContexto, poControlador);
      }
   }
}
