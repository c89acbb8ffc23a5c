// Stand-in for the utilesGUIx library (not the library itself): what a button runs, with the selected rows.
package utilesGUIx.formsGenericos.boton;

import java.awt.event.ActionEvent;

public interface IEjecutarExtend {
   void actionPerformed(ActionEvent poEvent, int[] palIndex) throws Exception;
}
