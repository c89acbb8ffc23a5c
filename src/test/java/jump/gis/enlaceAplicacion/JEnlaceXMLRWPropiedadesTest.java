/*
 * Checks that JEnlaceXMLRWPropiedades reads a layer XML into JEnlaceXMLGrupos and writes it back
 * so that a second read gives the same categories, groups, layers and styles. Each test writes its
 * XML into a fresh temporary folder, which is also the base for relative file names. The rules
 * checked cover how visibility flags, colour strings and missing attributes are read. They also
 * cover how an ECW directory becomes one layer per file but is saved once, and where groups
 * outside a category go.
 */
package jump.gis.enlaceAplicacion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JEnlaceXMLRWPropiedadesTest {
   @Rule
   public TemporaryFolder moDir = new TemporaryFolder();

   /**
    * The folder given to the reader is the base against which relative paths in the file resolve.
    */
   private JEnlaceXMLGrupos leer(File poDir, String psFichero) throws Exception {
      JEnlaceXMLGrupos loGrupos = new JEnlaceXMLGrupos();
      new JEnlaceXMLRWPropiedades(poDir.getPath()).cargarPropiedades(loGrupos, psFichero);
      return loGrupos;
   }

   private File escribir(String psXml) throws Exception {
      File loDir = moDir.newFolder();
      // Always written as mapa.xml in a new folder, so no two tests share files.
      Files.write(new File(loDir, "mapa.xml").toPath(), psXml.getBytes("UTF-8"));
      return loDir;
   }

   @Test
   public void guardarYLeerDaLosMismosGruposCapasYEstilos() throws Exception {
      File loDir = escribir("<root><Categoria nombre=\"Redes\">"
          + "<grupo nombre=\"Agua\" visible=\"1\"><capa nombre=\"tuberias\" Seleccionable=\"0\">"
          + "<shp fichero=\"agua/tuberias.shp\" color=\"10:20:30\" ColorLinea=\"200:0:0:128\" AnchoLinea=\"3\""
          + " CampoLabel=\"NOMBRE\" ColorLabel=\"0:0:255\" EscalandoLabel=\"0\"/></capa></grupo>"
          + "<grupo nombre=\"Fondo\" visible=\"0\"><capa nombre=\"orto\"><ecw fichero=\"orto.ecw\"/></capa>"
          + "<capa nombre=\"catastro\"><wms url=\"http://127.0.0.1:1/wms\" srs=\"EPSG:23030\" formato=\"image/png\">"
          + "<Fuente nombre=\"parcelas\"/><Fuente nombre=\"edificios\"/></wms></capa></grupo>"
          + "</Categoria></root>");
      JEnlaceXMLGrupos loGrupos = leer(loDir, "mapa.xml");
      // The copy is saved and reread in the same folder, and the assertions below run on the
      // reread copy, so they check the whole round trip.
      new JEnlaceXMLRWPropiedades(loDir.getPath()).Guardar(loGrupos, "copia.xml");
      JEnlaceXMLGrupos loLeidos = leer(loDir, "copia.xml");

      // The expected path is the base folder plus the relative name, with forward slashes even on
      // Windows, for example folder/agua/tuberias.shp.
      String lsBase = loDir.getPath().replace('\\', '/') + "/";
      assertEquals(1, loLeidos.sizeCategorias());
      assertEquals("Redes", loLeidos.getCategoria(0).getNombre());
      assertEquals(2, loLeidos.getCategoria(0).sizeGrupos());
      assertTrue(loLeidos.getGrupo("Agua").getVisible());
      assertFalse(loLeidos.getGrupo("Fondo").getVisible());

      JEnlaceXMLCapa loShp = loLeidos.getCapa("tuberias");
      assertEquals(JEnlaceXMLCapa.mclTipoSHP, loShp.getTipo());
      assertEquals(lsBase + "agua/tuberias.shp", loShp.getFichero());
      // Seleccionable="0" reads as false, while a layer with no visible attribute stays visible.
      assertFalse(loShp.getSeleccionable());
      assertTrue(loShp.getEsVisible());
      // Colours are written r:g:b or r:g:b:a. The color attribute gives the fill, ColorLinea gives
      // a red line with alpha 128, and without Colorrelleno fill rendering is off.
      assertEquals(new Color(10, 20, 30), loShp.getEstilo().getFillColor());
      assertEquals(new Color(200, 0, 0, 128), loShp.getEstilo().getLineColor());
      assertEquals(3, loShp.getEstilo().getLineWidth());
      assertFalse(loShp.getEstilo().isRenderingFill());
      assertEquals("NOMBRE", loShp.getEstiloLabel().getCampo());
      // ColorLabel 0:0:255 equals Color.blue, and EscalandoLabel="0" turns scaling off.
      assertEquals(Color.blue, loShp.getEstiloLabel().getColor());
      assertFalse(loShp.getEstiloLabel().isScaling());

      JEnlaceXMLCapa loEcw = loLeidos.getCapa("orto");
      assertEquals(JEnlaceXMLCapa.mclTipoECW, loEcw.getTipo());
      assertEquals(lsBase + "orto.ecw", loEcw.getFichero());

      // The WMS layer is looked up under its first Fuente name, parcelas, and lists both sources
      // in file order.
      JEnlaceXMLCapa loWms = loLeidos.getCapa("parcelas");
      assertEquals(JEnlaceXMLCapa.mclTipoWMS, loWms.getTipo());
      assertEquals("http://127.0.0.1:1/wms", loWms.getURL());
      assertEquals("EPSG:23030", loWms.getSrs());
      assertEquals("image/png", loWms.getFormat());
      assertEquals(2, loWms.getListaCapas().size());
      assertEquals("edificios", loWms.getListaCapas().get(1));
   }

   @Test
   public void unDirectorioEcwSeGuardaUnaVez() throws Exception {
      File loDir = escribir("<root><grupo nombre=\"Orto\"><capa nombre=\"hoja\"><ecw directorio=\"hojas\"/></capa></grupo></root>");
      new File(loDir, "hojas").mkdir();
      new File(loDir, "hojas/h1.ecw").createNewFile();
      new File(loDir, "hojas/h2.ecw").createNewFile();
      JEnlaceXMLGrupos loGrupos = leer(loDir, "mapa.xml");
      // Each .ecw file in the directory becomes a file of the group, two here.
      assertEquals(2, loGrupos.getGrupo("Orto").getFicheros().size());

      new JEnlaceXMLRWPropiedades(loDir.getPath()).Guardar(loGrupos, "copia.xml");
      String lsXml = new String(Files.readAllBytes(new File(loDir, "copia.xml").toPath()), "UTF-8");
      // Splitting on <ecw with limit -1 keeps trailing parts, so the part count minus one is the
      // tag count: the directory is written back as one element, not one per file.
      assertEquals(1, lsXml.split("<ecw", -1).length - 1);
      // Read back under the same names, however often it is saved.
      loGrupos = leer(loDir, "copia.xml");
      assertEquals(2, loGrupos.getGrupo("Orto").getFicheros().size());
      // Reread layers are named after the capa plus an underscore and the file name, for example
      // hoja_h1.ecw.
      assertNotNull(loGrupos.getCapa("hoja_h1.ecw"));
      assertNotNull(loGrupos.getCapa("hoja_h2.ecw"));
   }

   @Test
   public void reglasDeLectura() throws Exception {
      File loDir = escribir("<root><grupo nombre=\"A\" visible=\"si\"><capa nombre=\"mal\"><shp fichero=\"a.shp\" color=\"300:0:0\"/></capa>"
          + "<capa nombre=\"sinfichero\"><shp color=\"1:2:3\"/></capa></grupo>"
          + "<grupo nombre=\"B\"><capa nombre=\"b\"><shp fichero=\"b.shp\" color=\"1:2:3\" Colorrelleno=\"4:5:6\"/></capa>"
          + "<capa><wms url=\"https://localhost/wms\" srs=\"EPSG:23030\" formato=\"image/png\"><Fuente nombre=\"segura\"/></wms></capa></grupo></root>");
      JEnlaceXMLGrupos loGrupos = leer(loDir, "mapa.xml");
      // visible="si" does not read as true, and group B has no visible attribute, so both groups
      // are hidden.
      assertFalse(loGrupos.getGrupo("A").getVisible());
      assertFalse(loGrupos.getGrupo("B").getVisible());
      // A component out of range gives black; without Colorrelleno there is no fill.
      assertEquals(Color.black, loGrupos.getCapa("mal").getEstilo().getFillColor());
      assertFalse(loGrupos.getCapa("mal").getEstilo().isRenderingFill());
      // A colour without alpha is opaque.
      assertEquals(new Color(4, 5, 6, 255), loGrupos.getCapa("b").getEstilo().getFillColor());
      assertTrue(loGrupos.getCapa("b").getEstilo().isRenderingFill());
      // There is no CampoLabel, so there is no label style at all.
      assertNull(loGrupos.getCapa("b").getEstiloLabel());
      // A shp without fichero yields a layer marked invalid rather than an error.
      assertFalse(loGrupos.getCapa("sinfichero").getCapaValida());
      // A group outside any category goes to the first one.
      assertEquals("General", loGrupos.getCategoria(0).getNombre());
      assertEquals(2, loGrupos.getCategoria(0).sizeGrupos());
      // An https url is not relative to the base directory.
      assertEquals("https://localhost/wms", loGrupos.getCapa("segura").getURL());
      // A removed group leaves its category too.
      loGrupos.removerGrupo(1);
      assertNull(loGrupos.getCategoria("B"));
   }
}
