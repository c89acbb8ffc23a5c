/*
 * Builds an SHP plug-in with one table link and one controller link. It then checks how its
 * JEnlaceGUIxLocalizar finds a link from a layer name, either by an exact search that ignores case
 * or by a looser one.
 */
package jump.gis.enlaceAplicacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jump.gis.enlaceAplicacion.gvSIG.JEnlaceGVGISContexto;

public class JEnlaceGUIxLocalizarTest {

   @Test
   public void seEncuentraElEnlaceDeUnaCapa() throws Exception {
      JHostPrueba.abrirVista();
      JEnlaceGVGISContexto loContexto = new JEnlaceGVGISContexto();
      JEnlaceGUIxPlugInSHP loSHP = new JEnlaceGUIxPlugInSHP(loContexto, new JEnlaceGUIxAplicacionMostrar(loContexto));
      loSHP.addEnlaceSIG(JHostPrueba.tabla("POZOS", new String[]{"NUMERO"}, new int[]{1}, new String[0][]), "pozos");
      loSHP.addControladorNombre("Redes", "Red_Agua Potable", "TRAMO#", "CODIGO#", JEnlaceGUIxPlugInSHP.mclDATOSSIG);
      JEnlaceGUIxLocalizar loLocalizar = loSHP.getEnlaceLocalizar();

      assertTrue(loLocalizar.posicionarExactoSHP("POZOS"));
      assertEquals("POZOS", loLocalizar.getTABLA().getString());
      // The relation field is the list's key field with # appended: NUMERO becomes NUMERO#.
      assertEquals("NUMERO#", loLocalizar.getCAMPOTABLA().getString());
      assertEquals("1", loLocalizar.getRELACION().getString());
      // The exact search fails when the stored name has an underscore where the search has a
      // space.
      assertFalse(loLocalizar.posicionarExactoSHP("red agua potable"));

      // The loose search accepts the name despite differences in case, accent and underscore and a
      // trailing 2. It rejects a shortened name, and finds nothing in a localizador that has no
      // links.
      assertTrue(loLocalizar.posicionarDifusoSHP("red agua potáble 2"));
      assertEquals("Redes", loLocalizar.getCONTROLADOR().getString());
      assertEquals("CODIGO#", loLocalizar.getCAMPOSIG().getString());
      assertFalse(loLocalizar.posicionarDifusoSHP("red agua"));
      assertFalse(new JEnlaceGUIxLocalizar().posicionarDifusoSHP("pozos"));
   }
}
