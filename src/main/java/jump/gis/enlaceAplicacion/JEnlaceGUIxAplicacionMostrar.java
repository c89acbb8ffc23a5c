/*
 * Displays forms on behalf of the plugin framework, sending internal forms to the GIS context
 * instead of the usual desktop.
 */
package jump.gis.enlaceAplicacion;

import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.JFormInterGenerico;
import utilesGUIx.formsGenericos.JMostrarPantalla;

public class JEnlaceGUIxAplicacionMostrar extends JMostrarPantalla {

   private IEnlaceContexto moContexto;

   /**
    * Creates a new instance of JEnlaceGUIxAplicacionMostrar
    */
   public JEnlaceGUIxAplicacionMostrar(IEnlaceContexto poContexto) {
      super(null, 1, 2);
      this.setTipoPrincipal(1);
      moContexto = poContexto;
   }

   /**
    * Display modes 0 and 1 go through the standard display of the superclass; modes 2 and 3 are
    * wrapped in a JFormInterGenerico and handed to the GIS context as an internal frame; any other
    * mode throws.
    */
   @Override
   public void mostrarFormPrinci(IPanelControlador poControlador, int plAncho, int plAlto, int plTipoForm, int plTipoMostrar) throws Exception {
      JFormInterGenerico loFormInter;

      switch (plTipoMostrar){
         case 0:
         case 1:
            super.mostrarFormPrinci(poControlador, plAncho, plAlto, plTipoForm, plTipoMostrar);
            break;
         case 2:
         case 3:
            // los formularios internos se muestran en el contexto GIS
            loFormInter = new JFormInterGenerico(poControlador, plTipoForm);
            moContexto.addInternalFrame(loFormInter);
            break;
         default:
            throw new Exception("Selección de tipo de form principal incorrecto");

      }
   }

}
