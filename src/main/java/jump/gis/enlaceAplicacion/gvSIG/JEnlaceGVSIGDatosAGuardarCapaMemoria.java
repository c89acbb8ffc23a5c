package jump.gis.enlaceAplicacion.gvSIG;

import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import com.hardcode.gdbms.engine.values.Value;
import com.hardcode.gdbms.engine.values.ValueFactory;
import com.iver.cit.gvsig.fmap.MapControl;
import com.iver.cit.gvsig.fmap.core.FShape;
import com.iver.cit.gvsig.fmap.core.IGeometry;
import com.iver.cit.gvsig.fmap.drivers.ConcreteMemoryDriver;
import com.iver.cit.gvsig.fmap.layers.FLayer;
import com.iver.cit.gvsig.fmap.layers.FLyrVect;
import com.iver.cit.gvsig.fmap.layers.LayerFactory;
import com.iver.cit.gvsig.project.documents.view.gui.View;

import java.util.HashMap;

/**
 * Recoge todos los datos que hay que guardar, metiendolos en una memoria temporal y luego crea la capa
 */
public class JEnlaceGVSIGDatosAGuardarCapaMemoria {
    /**
     * Name of the extra column that holds the key built from the primary fields when a code is
     * requested.
     */
    public static final String mcsCODIGO = "CODIGO";
    private FLyrVect firstLayer;

    private ConcreteMemoryDriver moEdit = null;
    /**
     * Counts columns added after the driver was created; guardar sizes value arrays with it, so
     * fields must be created before rows that use them are saved.
     */
    private int mlCamposNuevos = 0;
    private String msNombreCapa;
    private String[] masCampos;
    private int mlTipoGeometria;
    /**
     * si no hay capa  asocidada, se debe indiciar el codigo qyue se creo en la clase anterior
     */
    private boolean mbConCodigo = false;
    /**
     * si no hay capa asociada se deben guardar los campos para saber a que corresponden del JFieldDefs
     */
    private int[] malCampos;

    /**
     * Recoge todos los datos que hay que guardar, metiendolos en una memoria temporal y luego crea la capa
     */
    public JEnlaceGVSIGDatosAGuardarCapaMemoria(FLyrVect firstLayer,String psNombre) {
        this.firstLayer = firstLayer;
        msNombreCapa = psNombre;
    }

    /**
     * Recoge todos los datos que hay que guardar, metiendolos en una memoria temporal y luego crea la capa
     *@param pasCampos : todos los campos de 0:principal , x
     */

    public JEnlaceGVSIGDatosAGuardarCapaMemoria(String psNombre,String[] pasCampos,int plTipoGeometria) {
        // This form keeps every field and appends the CODIGO column.
        this(psNombre,pasCampos,plTipoGeometria,true,null);
    }

    /**
     * en este caso es una capa nueva por lo que se necesitan los nombres de los campos -
     * @param pasCampos nombre de todoos los campos, puede ser filtrados con lalCampos
     * @param lalCampos posicion del campo que debe tomar de pasCampos de principal 0, 1, 2....,
     * si es nulo se toman todos los campos
     */
    public JEnlaceGVSIGDatosAGuardarCapaMemoria(String psNombre,String[] pasCampos,int plTipoGeometria,boolean pbConCodigo,int[] lalCampos) {
        msNombreCapa = psNombre;
        mlTipoGeometria = plTipoGeometria;
        mbConCodigo = pbConCodigo;
        if (lalCampos != null){
            malCampos = lalCampos;
            if (mbConCodigo){
                // With a code, CODIGO is the last column, after the selected fields in the order
                // of lalCampos.
                masCampos = new String[lalCampos.length +1];
                masCampos[masCampos.length-1] = JEnlaceGVSIGDatosAGuardarCapaMemoria.mcsCODIGO;
            }
            else {
                masCampos = new String[lalCampos.length ];
            }
            for (int i =0;i < lalCampos.length;i++){
                masCampos[i] =pasCampos[lalCampos[i]];
            }
        }
        else {
            malCampos = new int[pasCampos.length];
            for (int i =0;i < pasCampos.length ;i++){
                malCampos[i] =i;
            }
            if (mbConCodigo){
                masCampos = new String[pasCampos.length +1];
                System.arraycopy(pasCampos,0,masCampos,0,pasCampos.length);
                masCampos[masCampos.length-1] = JEnlaceGVSIGDatosAGuardarCapaMemoria.mcsCODIGO;
            }
            else {
                // Without a code or filter the caller's array is used as is, not copied.
                masCampos =pasCampos;
            }
        }

    }

    /**
     * The driver is built once on first use; its columns come from the existing layer if there is
     * one, otherwise from masCampos.
     */
    private ConcreteMemoryDriver getEdit () throws Throwable {
        if (moEdit == null){
            ConcreteMemoryDriver driver = new ConcreteMemoryDriver();
            
            if (firstLayer != null) {
                driver.setShapeType(firstLayer.getShapeType());
				driver.getTableModel().setColumnIdentifiers(	
					firstLayer.getRecordset().getFieldNames()
				);
            } else {
                driver.setShapeType(mlTipoGeometria);
				driver.getTableModel().setColumnIdentifiers(masCampos);
            }
            
            this.moEdit = driver;
        }
        return moEdit ;
    }

    /**
     * seleccionar el campo si existe o, crearlo si no existe, teniendo en cuenta los nuevos campos
     */
    public int crearSeleccionarCampo(String psCampo) throws Throwable {
        int lIndex = -1;
        if (firstLayer == null) {
            
            // Field names are matched ignoring case; the first match wins.
            for (int i = 0;i < getEdit().getTableModel().getColumnCount() && lIndex < 0; i++) {
                if (psCampo.equalsIgnoreCase(getEdit().getTableModel().getColumnName(i)))
                    lIndex = i;
            }
            if (lIndex < 0) {
                mlCamposNuevos++;
                getEdit().getTableModel().addColumn(psCampo);
                lIndex = getEdit().getTableModel().getColumnCount() - 1;
            }

        }
        else {
            lIndex = firstLayer.getRecordset().getFieldIndexByName(psCampo);
            if (lIndex < 0) {
                // With an existing layer, new columns are numbered after the layer's own fields
                // plus those already added, e.g. 5 fields and 1 added gives index 6.
                lIndex = firstLayer.getRecordset().getFieldCount() + mlCamposNuevos;
                mlCamposNuevos++;
                getEdit().getTableModel().addColumn(psCampo);
                
            }
        }
        return lIndex;
    }
    
    
    public int seleccionarCampo(String psCampo) throws Throwable {
        int lIndex = -1;
        if (firstLayer == null) {
            
            for (int i = 0;i < getEdit().getTableModel().getColumnCount() && lIndex < 0; i++) {
                if (psCampo.equalsIgnoreCase(getEdit().getTableModel().getColumnName(i)))
                    lIndex = i;
            }
        } else {
            lIndex = firstLayer.getRecordset().getFieldIndexByName(psCampo);
        }
        // Unlike crearSeleccionarCampo, a missing field is an error here, not created.
        if (lIndex < 0)
            throw new Exception ("El campo SIG " + psCampo + " no existe");
        
        return lIndex;
    }
    
    /**
     * guardar datos a partir del geometry
     *
     * @param poValoresO valores en el campo
     * @param poValoresExtra si no existe en el objeto original a guardar se añaden aqui con su posicion
     */
    public void guardar(int plIndex,FShape poShape,Value[] poValoresO,String psID,HashMap poValoresExtra) throws Throwable {
        guardar(  plIndex,null, poShape,  poValoresO, psID, poValoresExtra,null);
    }

    public void guardar(int plIndex,IGeometry geom,Value[] poValoresO,String psID,HashMap poValoresExtra) throws Throwable {
        guardar(  plIndex, geom,null,  poValoresO, psID, poValoresExtra,null);
    }
    
    public void guardar(int plIndex,IGeometry geom,FShape poShape,Value[] poValoresO,String psID,HashMap poValoresExtra,JFieldDefs poFieldDefs) throws Throwable {

            Value[] loValores;

            if (poFieldDefs != null){
                // The array has one slot beyond the mapped fields and new columns, so it fits the
                // CODIGO column.
                loValores = new Value[malCampos.length + mlCamposNuevos + 1];

                String lsClave = "";
                String[] lasCamposPrinci = poFieldDefs.masCamposPrincipales();
                for (int i =0;i < lasCamposPrinci.length;i++){
                    // The key joins the primary field names, each followed by "#", e.g. "A#B#".
                    lsClave += lasCamposPrinci[i] + "#";
                }
                
                for (int i =0;i < malCampos.length;i++){
                    JFieldDef loCampo = poFieldDefs.get(malCampos[i]);
                   // Field types other than 0 to 4 leave their slot null.
                   switch (loCampo.getTipo()){
                        case 0:
                            loValores[i] = ValueFactory.createValue(loCampo.getString());
                            break;
                        case 2:
                            loValores[i] = ValueFactory.createValue(loCampo.getDateEdu().getDate());
                            break;
                        case 1:
                        case 4:
                            loValores[i] = ValueFactory.createValue(loCampo.getDouble());
                            break;
                        case 3:
                            loValores[i] =ValueFactory.createValue( loCampo.getBoolean());
                            break;
                   }
                }
                if (mbConCodigo){
                    //Creando un código
                    int lIndex = seleccionarCampo(JEnlaceGVSIGDatosAGuardarCapaMemoria.mcsCODIGO);
                    loValores[lIndex] = ValueFactory.createValue(lsClave );
                }
            }
            else {
                // When no field definitions are given, the values are copied in order and trailing
                // slots for new columns stay null unless filled by poValoresExtra.
                loValores = new Value[poValoresO.length +mlCamposNuevos];
                for (int i =0;i < poValoresO.length;i++){
                    loValores[i] = poValoresO[i];
                }
            }
            if (poValoresExtra != null){
                Object[] loKeys = poValoresExtra.keySet().toArray();
                for (int i = 0;i < loKeys.length;i++){
                    Object loKey = loKeys[i];
                    // Keys of poValoresExtra must be Integer column positions within the array and
                    // values must be Value; anything else throws.
                    loValores[((Integer)loKey).intValue()] = (Value)poValoresExtra.get(loKey);

                }
            }

        // A shape takes priority; the geometry is used only when no shape is given.
        if (poShape != null)
        	getEdit().addShape(poShape, loValores);
        else
        	getEdit().addGeometry(geom, loValores);
        
    }

    /**
     * abrir la memoria      y crear la capa
     */
    public void guardarCapa(View v) throws Throwable {
	
        MapControl mapCtrl = v.getMapControl();
       	// The layer uses the map control's projection and is added to the map only when the
       	// factory returns one.
       	FLayer lyr = LayerFactory.createLayer(msNombreCapa, getEdit(), mapCtrl.getProjection());
	
        if (lyr != null) {
            lyr.setVisible(true);
            mapCtrl.getMapContext().getLayers().addLayer(lyr);
        }
        
    }

    public void cancelarCapa() throws Throwable {

    }
}
