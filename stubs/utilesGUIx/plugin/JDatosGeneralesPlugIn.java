// Stand-in for the utilesGUIx library (not the library itself): the plug-in manager and the context it hands on.
package utilesGUIx.plugin;

public class JDatosGeneralesPlugIn {
   private final JPlugInManager moManager = new JPlugInManager();
   private IPlugInFramePrincipal moFormPrincipal;
   private final IPlugInContexto moContexto = new IPlugInContexto() {
      public IPlugInFramePrincipal getFormPrincipal() {
         return moFormPrincipal;
      }
   };

   public JPlugInManager getPlugInManager() {
      return moManager;
   }

   public IPlugInContexto getPlugInContexto() {
      return moContexto;
   }

   public void setFormPrincipal(IPlugInFramePrincipal poFormPrincipal) {
      moFormPrincipal = poFormPrincipal;
   }
}
