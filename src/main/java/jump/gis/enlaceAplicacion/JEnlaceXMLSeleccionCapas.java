package jump.gis.enlaceAplicacion;

import java.awt.Frame;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import utiles.IListaElementos;
import utiles.JDepuracion;
import utiles.JListaElementos;

/**
 * Action that lets the user toggle group visibility from mapa.xml and then syncs the map's loaded
 * layers to match.
 */
public class JEnlaceXMLSeleccionCapas implements IEnlaceAccion {
    /**
     * Lista de grupos cargados del mapa.xml
     */
    private JEnlaceXMLGrupos moGrupos = new JEnlaceXMLGrupos();

    /**
     * Lector base
     */
    private JEnlaceXMLRWPropiedades moLector;

    public JEnlaceXMLSeleccionCapas(String psRutaBaseFicheros, String psRutaBaseXML) {
        // Cargo la configuración base
        moLector = new JEnlaceXMLRWPropiedades(psRutaBaseFicheros, psRutaBaseXML);

        // Cargo las propiedades
        try {
            // A failure loading mapa.xml is only logged, so the action still builds with whatever
            // groups were read, possibly none.
            moLector.cargarPropiedades(moGrupos, "mapa.xml");
        }
        catch (Exception ex) {
            JDepuracion.anadirTexto(getClass().getName(), ex);
        }
    }

    public JEnlaceXMLGrupos getGrupos() {
        return moGrupos;
    }

    /**
     * Recupera el indice en el que se encuentra una capa
     * 
     * @param poCapasActivas
     *            Lista de capas cargadas
     * @param psCapa
     *            Nombre de la capa a buscar
     * @return Indice de la capa cargda, -1 si la capa no esta cargada
     */
    public int getCapaIndice(IListaElementos poCapasActivas, String psCapa) {
        int lIndex = -1;
        // Stops at the first match; comparison ignores case, so "Rios" and "rios" count as the
        // same layer.
        for (int i = 0; i < poCapasActivas.size() && lIndex == -1; i++) {
            String lsCapa = (String) poCapasActivas.get(i);
            if (lsCapa.equalsIgnoreCase(psCapa)) {
                lIndex = i;
            }
        }
        return lIndex;
    }

    /**
     * Borra y muestra las capas necesarias
     */
    public void mostrarBorrarCapas(IEnlaceContexto poContexto) throws Exception {
        IListaElementos loCapasActivas = poContexto.getCapas();
        // The list of active layers is read once before the loop, so layers added or removed
        // during this pass are not seen by later lookups.
        for (int i = moGrupos.sizeGrupos() - 1; i >= 0; i--) {
            // Recupero el grupo
            JEnlaceXMLGrupo loGrupo = moGrupos.getGrupo(i);
            if (loGrupo.getVisible()) {
                // Agrego todos los elementos que no estan cargados
                JListaElementos loLista = new JListaElementos();
                // Files are walked from last to first, so the array passed to addCapa holds them
                // in reverse file order.
                for (int ii = loGrupo.getFicheros().size() - 1; ii >= 0; ii--) {
                    JEnlaceXMLCapa loCapa = (JEnlaceXMLCapa) loGrupo.getFicheros().get(ii);
                    int lIndice = getCapaIndice(loCapasActivas, loCapa.getNombre());
                    if (lIndice == -1) {
                        loLista.add(loCapa);
                    }
                }

                // Cargo si hay elementos
                if (loLista.size() > 0) {
                    JEnlaceXMLCapa[] loListaCapas = new JEnlaceXMLCapa[loLista.size()];
                    for (int ii = 0; ii < loLista.size(); ii++) {
                        loListaCapas[ii] = (JEnlaceXMLCapa) loLista.get(ii);
                    }
                    poContexto.addCapa(loListaCapas);
                }
            }
            else if (!loGrupo.getVisible()) {
                // Borro si esta cargado
                for (int ii = loGrupo.getFicheros().size() - 1; ii >= 0; ii--) {
                    JEnlaceXMLCapa loCapa = (JEnlaceXMLCapa) loGrupo.getFicheros().get(ii);
                    int lIndice = getCapaIndice(loCapasActivas, loCapa.getNombre());
                    if (lIndice != -1) {
                        poContexto.borrarCapa(loCapa);
                    }
                }
            }
        }
    }

    public void ejecutar(IEnlaceContexto poContexto) throws Exception {
        // The dialog is created modal, so setVisible blocks until it closes and the sync below
        // sees the user's final choices.
        Frame loFrame = new Frame();
        JEnlaceXMLForm loForm = new JEnlaceXMLForm(loFrame, true, moGrupos, moLector);
        loForm.setVisible(true);
        loFrame.dispose();
        mostrarBorrarCapas(poContexto);
    }

    public String getNombre() {
        return "Selección entidades";
    }

    public boolean getEnBarraTareas() {
        return true;
    }

    public Icon getIcon() {
        return new ImageIcon(getClass().getResource("/jump/gis/enlaceAplicacion/images/gisSeleccionEntidades.gif"));
    }
}
