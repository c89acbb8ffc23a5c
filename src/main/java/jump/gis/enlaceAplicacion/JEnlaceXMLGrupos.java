/*
 * Keeps groups in two places at once: a flat list and, inside each category, that category's own
 * list. addGrupo files every new group into both, creating a default category if needed. Lookups
 * then search these lists by name, and removerGrupo takes a group out of both.
 */
package jump.gis.enlaceAplicacion;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JEnlaceXMLGrupos implements Serializable
{

    private static final long serialVersionUID = 1L;
    /**
     * Insertion order; getGrupo(int) and removerGrupo index into this list.
     */
    private List moListaGrupos = new ArrayList();
    private List moListaCategorias = new ArrayList();

    public JEnlaceXMLGrupos()
    {}

    public JEnlaceXMLGrupo getGrupo(int plGrupo)
    {
        return (JEnlaceXMLGrupo)moListaGrupos.get(plGrupo);
    }

    public JEnlaceXMLGrupo getGrupo(String psGrupo)
    {
        int lResult = -1;
        // Stops at the first exact, case-sensitive name match, so a later group with the same name
        // is never returned here.
        for(int i = 0; i < moListaGrupos.size() && lResult == -1; i++){
            JEnlaceXMLGrupo loGrupo = (JEnlaceXMLGrupo)moListaGrupos.get(i);
            if(loGrupo.getNombre().compareTo(psGrupo) == 0)
                lResult = i;
        }

        if(lResult == -1)
            return null;
        else
            return (JEnlaceXMLGrupo)moListaGrupos.get(lResult);
    }

    public void addGrupo(JEnlaceXMLGrupo poGrupo, JEnlaceXMLCategoria poCate)
    {
        moListaGrupos.add(poGrupo);
        // With no categories yet, the first null-category add creates "General"; later
        // null-category adds go to whichever category sits at index 0.
        if(poCate == null)
            if(sizeCategorias() > 0){
                poCate = getCategoria(0);
            } else {
                poCate = new JEnlaceXMLCategoria();
                poCate.setNombre("General");
                addCategoria(poCate);
            }
        poCate.addGrupo(poGrupo);
    }

    /**
     * Takes a group name and returns the first category whose own lookup finds that group, or
     * null.
     */
    public JEnlaceXMLCategoria getCategoria(String psGrupo)
    {
        JEnlaceXMLCategoria loResult = null;
        for(int i = 0; i < moListaCategorias.size() && loResult == null; i++){
            JEnlaceXMLCategoria loCate = (JEnlaceXMLCategoria)moListaCategorias.get(i);
            if(loCate.getGrupo(psGrupo) != null){
                loResult = loCate;
            }
        }
        return loResult;
    }

    public JEnlaceXMLGrupo removerGrupo(int plGrupo)
        throws Exception
    {
        // An out-of-range index throws from the list before the group is hidden or removed.
        JEnlaceXMLGrupo loGrupo = getGrupo(plGrupo);
        loGrupo.setEsVisible(false);
        // The group is hidden and dropped from this list and from its category's list.
        moListaGrupos.remove(loGrupo);
        // Every category is checked, not just the one the group was filed under.
        for(int i = 0; i < sizeCategorias(); i++)
            getCategoria(i).getGrupos().remove(loGrupo);
        return loGrupo;
    }

    public JEnlaceXMLCapa getCapa(String psCapa)
    {
        JEnlaceXMLCapa loResult = null;
        for(int i = 0; i < moListaGrupos.size() && loResult == null; i++){
            JEnlaceXMLGrupo loGrupo = (JEnlaceXMLGrupo)moListaGrupos.get(i);
            for(int ii = 0; ii < loGrupo.getFicheros().size() && loResult == null; ii++){
                JEnlaceXMLCapa loCapa = (JEnlaceXMLCapa)loGrupo.getFicheros().get(ii);
                // Case-insensitive; the first match wins, scanning groups in list order and each
                // group's files in order.
                if(loCapa.getNombre().compareToIgnoreCase(psCapa) == 0)
                    loResult = loCapa;
            }

        }
        return loResult;
    }

    public int sizeGrupos()
    {
        return moListaGrupos.size();
    }

    public void addCategoria(JEnlaceXMLCategoria poCate)
    {
        moListaCategorias.add(poCate);
    }

    /**
     * Returns the field itself, so changes made by the caller affect this object.
     */
    public List getCategorias()
    {
        return moListaCategorias;
    }

    public JEnlaceXMLCategoria getCategoria(int plIndex)
    {
        return (JEnlaceXMLCategoria)moListaCategorias.get(plIndex);
    }

    public int sizeCategorias()
    {
        return moListaCategorias.size();
    }
}
