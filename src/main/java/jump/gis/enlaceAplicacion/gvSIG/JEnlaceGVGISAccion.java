/*
 * Adapts a linked-application action to a Swing ActionListener, so that a gvSIG menu entry can run
 * it against a fixed context.
 */
package jump.gis.enlaceAplicacion.gvSIG;

import com.iver.andami.messages.NotificationManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jump.gis.enlaceAplicacion.IEnlaceAccion;

public class JEnlaceGVGISAccion implements ActionListener {
    /**
     * Acción a lanzar
     */
    private IEnlaceAccion moAccion;

    private JEnlaceGVGISContexto moContexto;

    public JEnlaceGVGISAccion(JEnlaceGVGISContexto poContexto, IEnlaceAccion poAccion) {
        moContexto = poContexto;
        moAccion = poAccion;
    }

    public void actionPerformed(ActionEvent evt) {
        try {
            moAccion.ejecutar(moContexto);
        }
        catch (Exception e) {
            // Failures are shown to the user with the action's name and are not passed on to the
            // event thread.
            NotificationManager.addError("Excepción al presentar " + moAccion.getNombre() + ":" + e.toString(), e);
        }
    }
}
