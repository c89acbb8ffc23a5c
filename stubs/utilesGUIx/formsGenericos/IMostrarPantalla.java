// Stand-in for the utilesGUIx library (not the library itself): shows the application's forms.
package utilesGUIx.formsGenericos;

import java.awt.Container;

import javax.swing.JPanel;

import utilesGUIx.formsGenericos.edicion.IFormEdicion;

public interface IMostrarPantalla {
   void mostrarFormPrinci(IPanelControlador poControlador, int plAncho, int plAlto, int plTipoForm, int plTipoMostrar) throws Exception;
   void mostrarEdicion(IFormEdicion poEdicion, Container poPadre, JPanel poPanel, int plTipoMostrar) throws Exception;
}
