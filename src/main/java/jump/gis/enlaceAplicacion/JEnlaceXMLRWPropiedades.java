package jump.gis.enlaceAplicacion;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.Serializable;

import utiles.IListaElementos;
import utiles.JListaElementos;
import utiles.xml.dom.Document;
import utiles.xml.dom.Element;
import utiles.xml.dom.JDOMGuardar;
import utiles.xml.dom.SAXBuilder;
import utiles.xml.sax.JAtributo;

/**
 * Lee o escribe la configuración de un conjunto de capas, puede leer en
 * varios formatos, ECW, WMS y shape. Almacena el resultado en un objeto
 * JEnlaceXMLGrupos
 */
public class JEnlaceXMLRWPropiedades implements Serializable{

	/**
	 * Directorio base al que se añaden las rutas de los ficheros de las capas
	 */
	private String msCodeBase;
	/**
	 * Para el fichero XML donde esté la configuración
	 */
	private String msCodeBaseXML;
	private static final long serialVersionUID = 1L;
	
	private static final String mcsNombre ="nombre";
	private static final String mcsVisible ="visible";
	private static final String mcsCategoria ="Categoria";
	private static final String mcsGrupo ="grupo";
	private static final String mcsCapa ="capa";
	private static final String mcsECW ="ecw";
	private static final String mcsDirectorio="directorio";
	private static final String mcsShp ="shp";
	private static final String mcsColor ="color";
	private static final String mcsColorrelleno ="Colorrelleno";
	private static final String mcsColorLinea ="ColorLinea";
	private static final String mcsAnchoLinea ="AnchoLinea";
	private static final String mcsFichero ="fichero";
	private static final String mcsSeleccionable="Seleccionable";
	private static final String mcsColorLabel="ColorLabel";
	private static final String mcsFuenteLabel="FuenteLabel";	
	private static final String mcsEscalandoLabel="EscalandoLabel";
	private static final String mcsCampoLabel="CampoLabel";
	private static final String mcsWms="wms";
	private static final String mcsUrl="url";
	private static final String mcsSRS="srs";
	private static final String mcsFormato="formato";
	private static final String mcsFuente="Fuente";
	
	/**
	 * @param psCodeBase El directorio donde está el fichero XML con la 
	 * configuración y los ficheros de las capas
	 */
	public JEnlaceXMLRWPropiedades(String psCodeBase) {
		// With a single argument, the XML file and the layer files share one directory.
		this(psCodeBase, psCodeBase);	 
	}
	/**
	 * @param psCodeBase Directorio base de los ficheros de las capas
	 * @param psCodeBaseXML El directorio donde está el fichero XML con la 
	 * configuración
	 */
	public JEnlaceXMLRWPropiedades(String psCodeBase, String psCodeBaseXML) {
		msCodeBase=msAddBarraFinal(psCodeBase);
		msCodeBaseXML=msAddBarraFinal(psCodeBaseXML);		
		System.out.println("CodeBaseFinal="+msCodeBase);
		System.out.println("CodeBaseXMLFinal="+msCodeBaseXML);
	}

	private String msAddBarraFinal(String psDirec){
		String lsResult=psDirec;
		if (!lsResult.equals("")){
			// A separator is appended only to a non-empty path, so "" stays "" and file names are
			// then used as given. Backslashes are turned into '/' afterwards, so "C:\\datos"
			// becomes "C:/datos/".
			if (!lsResult.substring(lsResult.length()-1).equals("/") && 
				!lsResult.substring(lsResult.length()-1).equals("\\"))
		
					lsResult+="/";
		}
		lsResult=lsResult.replace('\\','/');		
		return lsResult;
	}

	/**
	 * Carga las propiedades
	 * @param poGrupos Aquí se guardan las definiciones
	 * @param psFichero Nombre del fichero XML
	 * @throws Exception 
	 */
	public void cargarPropiedades(JEnlaceXMLGrupos poGrupos, String psFichero) throws Exception{
		SAXBuilder builder = new SAXBuilder();
		Document doc = builder.build(msCodeBaseXML+psFichero);
		
		cargarGrupos(poGrupos, doc.getRootElement(), null);
	}	
	private void cargarGrupos(JEnlaceXMLGrupos poGrupos, 
								  Element poCapaXML,
								  JEnlaceXMLCategoria poCategoria){
		
		IListaElementos loHijos=poCapaXML.getChildren();
		for (int lHijo=0; lHijo<loHijos.size(); lHijo++) {
			Element loHijo=(Element)loHijos.get(lHijo);
			JEnlaceXMLGrupo loGrupo=null;			
			// The group is registered under the current category (null at the top level) before
			// its attributes and layers are read; it is filled in place.
			if (loHijo.getName().compareToIgnoreCase(mcsGrupo)==0){
				loGrupo=new JEnlaceXMLGrupo();
				poGrupos.addGrupo(loGrupo, poCategoria);
			}
			
			//Las categorías podrán estar incluidas en otras categorías
			if (loHijo.getName().compareToIgnoreCase(mcsCategoria)==0){
				JEnlaceXMLCategoria loCategoria=new JEnlaceXMLCategoria();
				IListaElementos loAtributos=loHijo.getAttributes();	
				for (int lAtrib=0; lAtrib<loAtributos.size();lAtrib++){
					JAtributo loAtributo=(JAtributo)loAtributos.get(lAtrib);
					if (loAtributo.getName().compareToIgnoreCase(mcsNombre)==0){
						loCategoria.setNombre(loAtributo.getValue());						
					}
				}	
				poGrupos.addCategoria(loCategoria);
				// Nested categories are read recursively. Groups found inside are attached to the
				// inner category, not to the outer one.
				cargarGrupos(poGrupos, loHijo, loCategoria);
			}
			
			if (loGrupo!=null){
				boolean lbVisible=false;
				//A partir de aquí busca los grupos dentro o dentro de las
				//categorías			
				
				IListaElementos loAtributos=loHijo.getAttributes();	
				for (int lAtrib=0; lAtrib<loAtributos.size();lAtrib++){
					JAtributo loAtributo=(JAtributo)loAtributos.get(lAtrib);
					if (loAtributo.getName().compareToIgnoreCase(mcsNombre)==0){
						loGrupo.setNombre(loAtributo.getValue());
					}
					if (loAtributo.getName().compareToIgnoreCase(mcsVisible)==0){
						// Only the exact text "1" means visible; any other value, or no attribute,
						// leaves the group hidden.
						lbVisible=loAtributo.getValue().compareTo("1")==0;	
					}						
				}	
				IListaElementos loCapas=loHijo.getChildren();
				for (int lCapas=0; lCapas<loCapas.size();lCapas++){
					Element loCapaXML=(Element)loCapas.get(lCapas);
					if (loCapaXML.getName().compareToIgnoreCase(mcsCapa)==0){
						cargarCapas(loGrupo, loCapaXML);
					}
				}
				// Visibility is set only after all the layers are loaded, so the group can show
				// them. A failure there is printed and the load goes on.
				if (lbVisible) {
					try {
						loGrupo.setEsVisible(true);
					} catch (Exception e) {e.printStackTrace();
					}
				}
			}
		}
		
	}
	/**
	 * Para la capa 2, puede ser shp, ecw o wms
	 * @param poGrupo
	 * @param poCapaXML
	 */
	private void cargarCapas(JEnlaceXMLGrupo poGrupo, Element poCapaXML){
		
		// The layer is added to the group before its children are read, because cargarECW may
		// remove it again and replace it with one layer per file.
		JEnlaceXMLCapa loCapa=new JEnlaceXMLCapa();		
		// Every capa element adds a layer even when it has no shp, ecw or wms child or its data
		// turns out incomplete.
		poGrupo.addCapa(loCapa); 
		
		IListaElementos loAtributos=poCapaXML.getAttributes();	
		for (int lAtrib=0; lAtrib<loAtributos.size();lAtrib++){
			JAtributo loAtributo=(JAtributo)loAtributos.get(lAtrib);
				if (loAtributo.getName().compareToIgnoreCase(mcsNombre)==0){
				loCapa.setNombre(loAtributo.getValue());
			}
			if (loAtributo.getName().compareToIgnoreCase(mcsSeleccionable)==0){
				loCapa.setSeleccionable(loAtributo.getValue().compareTo("1")==0);											
			}
		}	
	
		IListaElementos loCapas=poCapaXML.getChildren();
		for (int lCapas=0; lCapas<loCapas.size();lCapas++){
			Element loCapaXML=(Element)loCapas.get(lCapas);
			if (loCapaXML.getName().compareToIgnoreCase(mcsShp)==0){	
				cargarSHP(loCapa, loCapaXML);						
			}
			if (loCapaXML.getName().compareToIgnoreCase(mcsECW)==0){
				cargarECW(poGrupo, loCapa, loCapaXML);							
			}
			if (loCapaXML.getName().compareToIgnoreCase(mcsWms)==0){
				cargarWMS(loCapa, loCapaXML);							
			}
		}
	}
	
	/**
	 * Para ecw, crea la capa para leer el fichero completo o una capa por cada
	 * fichero que haya en el directorio
	 * @param poCapa
	 * @param poCapaConcretaXML
	 */
	private void cargarECW(JEnlaceXMLGrupo poGrupo,
								 JEnlaceXMLCapa poCapa,
								 Element poCapaConcretaXML){
		poCapa.setTipo(JEnlaceXMLCapa.mclTipoECW);
		IListaElementos loAtributos=poCapaConcretaXML.getAttributes();
		String lsFichero=null;
		String lsDirec=null;
		for (int lAtrib=0; lAtrib<loAtributos.size(); lAtrib++){
			JAtributo loAtributo=(JAtributo)loAtributos.get(lAtrib);
			if (loAtributo.getName().compareToIgnoreCase(mcsFichero)==0){
				lsFichero= loAtributo.getValue();
				poCapa.setCapa(msCodeBase+lsFichero);
				poCapa.setSeleccionable(false);
			}
			else if (loAtributo.getName().compareToIgnoreCase(mcsDirectorio)==0){
				// The directory is resolved against msCodeBase. If it does not exist, nothing is
				// added and poCapa stays in the group with no file or directory.
				File loDir =new File(msCodeBase+loAtributo.getValue());
				lsDirec=loAtributo.getValue();
				if (loDir.exists()){
					File []loFiles=loDir.listFiles();
					boolean lbPrimero = true;
					for (int i=0; i<loFiles.length; i++){
						if (!loFiles[i].isDirectory()){
							JEnlaceXMLCapa loCapa=new JEnlaceXMLCapa();
							loCapa.setCapa(loFiles[i].getAbsolutePath());							
							// The name is built from poCapa's name, so the capa's nombre attribute
							// must already have been read in cargarCapas before this runs.
							loCapa.setNombre(poCapa.getNombre()+"_"+loFiles[i].getName());
							loCapa.setSeleccionable(false);
							loCapa.setTipo(JEnlaceXMLCapa.mclTipoECW);
							// Only the first file layer keeps the directory name. The rest are
							// marked not to be saved, so Guardar writes one ecw element with the
							// directory instead of one per file.
							if (lbPrimero)
								loCapa.setDirectorio(lsDirec);
							else
								loCapa.setGuardar(false);
							lbPrimero=false;

							poGrupo.addCapa(loCapa);
						}
					}
					// When the directory holds files, the placeholder layer added by cargarCapas
					// is dropped from the group and the per-file layers stand in for it. When it
					// holds none, the placeholder keeps the directory so Guardar can write it back.
					if (!lbPrimero)
						poGrupo.getFicheros().remove(poCapa);
					else
						poCapa.setDirectorio(lsDirec);
				}
			}
			else
				System.out.println("NIVEL 3 atributo ignorado = "+loAtributo.getName());				
		}
		if (lsFichero==null && lsDirec==null){
			System.out.println("NIVEL 3 Capa incorrecta, no existe el nombre del fichero o directorio");
		}
		
		IListaElementos loCapas=poCapaConcretaXML.getChildren();	
		for (int lCapas=0; lCapas<loCapas.size();lCapas++){
			Element loCapaXML=(Element)loCapas.get(lCapas);
			System.out.println("NIVEL 3 ignorado = "+loCapaXML.getName());	
		}		
	}
	/**
	 * Para shp, asigna a la capa el fichero shp con su estilo y, si lo hay,
	 * el estilo de las etiquetas
	 * @param poCapa
	 * @param poCapaConcretaXML
	 */
	private void cargarSHP(JEnlaceXMLCapa poCapa,
								 Element poCapaConcretaXML){
		IListaElementos loAtributos=poCapaConcretaXML.getAttributes();
		Color loColor=null;
		Color loColorRelleno=null;
		Color loColorLinea=null;
		String lsAnchoLinea="";
		String lsFichero=null;
		Color loColorLabel=null;
		Font loFuenteLabel=null;
		boolean lbEscalandoLabel=true;
		String lsCampoLabel=null;
		for (int lAtrib=0; lAtrib<loAtributos.size(); lAtrib++){
			JAtributo loAtributo=(JAtributo)loAtributos.get(lAtrib);
			if (loAtributo.getName().compareToIgnoreCase(mcsFichero)==0){
				lsFichero= loAtributo.getValue();
			}
			if (loAtributo.getName().compareToIgnoreCase(mcsColor)==0){
				loColor= getColor(loAtributo.getValue());
			}			
			if (loAtributo.getName().compareToIgnoreCase(mcsColorLinea)==0){
				loColorLinea= getColor(loAtributo.getValue());
			}
			if (loAtributo.getName().compareToIgnoreCase(mcsColorrelleno)==0){
				loColorRelleno= getColor(loAtributo.getValue());
			}
			if (loAtributo.getName().compareToIgnoreCase(mcsAnchoLinea)==0){
				lsAnchoLinea= loAtributo.getValue();
			}
			if (loAtributo.getName().compareToIgnoreCase(mcsColorLabel)==0){
				loColorLabel= getColor(loAtributo.getValue());
			}
			if (loAtributo.getName().compareToIgnoreCase(mcsFuenteLabel)==0){
				// getFuente always returns null, so the saved FuenteLabel never changes the label
				// font.
				loFuenteLabel= getFuente(loAtributo.getValue());
			}			
			if (loAtributo.getName().compareToIgnoreCase(mcsEscalandoLabel)==0){
				lbEscalandoLabel= loAtributo.getValue().equals("1");
			}
			if (loAtributo.getName().compareToIgnoreCase(mcsCampoLabel)==0){
				lsCampoLabel= loAtributo.getValue();
			}
		}		
		if (lsFichero== null) 
			System.out.println("NIVEL 3 Capa incorrecta, no existe el nombre del fichero");
		else{
			poCapa.setCapa(msCodeBase+lsFichero,loColor);
			if (loColorLinea!=null)
				poCapa.getEstilo().setLineColor(loColorLinea);
			// Without a fill colour attribute, fill rendering is turned off. Guardar writes
			// Colorrelleno only while fill rendering is on, so this state survives a save and
			// reload.
			if (loColorRelleno!=null)
				poCapa.getEstilo().setFillColor(loColorRelleno);
			else
				poCapa.getEstilo().setRenderingFill(false);
			try{
				// An empty or non-numeric AnchoLinea leaves the current line width unchanged.
				poCapa.getEstilo().setLineWidth(Integer.valueOf(lsAnchoLinea));
			}catch(Exception e){}
			
			// The label style is created only when CampoLabel is present; the font, colour and
			// scaling attributes are ignored without it.
			if (lsCampoLabel!=null){
				JEnlaceCapaEstiloLabel loEstiloLabel=new JEnlaceCapaEstiloLabel(lsCampoLabel);
				if (loFuenteLabel!=null)
					loEstiloLabel.setFont(loFuenteLabel);
				if (loColorLabel!=null)
					loEstiloLabel.setColor(loColorLabel);
				loEstiloLabel.setScaling(lbEscalandoLabel);
				poCapa.setEstiloLabel(loEstiloLabel);
			}
		}
		IListaElementos loCapas=poCapaConcretaXML.getChildren();	
		for (int lCapas=0; lCapas<loCapas.size();lCapas++){
			Element loCapaXML=(Element)loCapas.get(lCapas);
			System.out.println("NIVEL 3 ignorado = "+loCapaXML.getName());	
		}		
	}
	
	/**
	 * Para wms
	 * @param poCapa
	 * @param poCapaConcretaXML
	 */
	private void cargarWMS(JEnlaceXMLCapa poCapa,
								 Element poCapaConcretaXML){
		boolean lbContinuar=true;
		String lsURL=null;
		String lsSRS=null;
		String lsFormato=null;
		IListaElementos loAtributos=poCapaConcretaXML.getAttributes();
		// loop attributes <wms>: 
		for (int lAtrib=0; lAtrib<loAtributos.size(); lAtrib++){
			JAtributo loAtributo=(JAtributo)loAtributos.get(lAtrib);
			if (loAtributo.getName().compareToIgnoreCase(mcsUrl)==0){
				lsURL= loAtributo.getValue();
			}
			if (loAtributo.getName().compareToIgnoreCase(mcsSRS)==0){
				lsSRS= loAtributo.getValue();
			}
			if (loAtributo.getName().compareToIgnoreCase(mcsFormato)==0){
				lsFormato= loAtributo.getValue();
			}
		}	
		// loop att's and objects Fuente 1:n:
		IListaElementos loFuentes=new JListaElementos(); 
		IListaElementos loCapas=poCapaConcretaXML.getChildren();
		// loop elements but pick out Fuentes only:
		for (int lCapas=0; lCapas<loCapas.size();lCapas++){
			Element loCapaXML=(Element)loCapas.get(lCapas);
			if (loCapaXML.getName().compareToIgnoreCase(mcsFuente)==0){
				loAtributos=loCapaXML.getAttributes();
				for (int lAtrib=0; lAtrib<loAtributos.size(); lAtrib++){
					JAtributo loAtributo=(JAtributo)loAtributos.get(lAtrib);
					// Every attribute value of each Fuente element is added, whatever its name.
					loFuentes.add(loAtributo.getValue());
				}
			}
		}	
		// check:
		if (lsURL== null){ 
			System.out.println("NIVEL 3 url sin poner");
			lbContinuar=false;
		}
		else{
			// A URL without "http:" or "https:" is taken as relative to msCodeBase.
			if (lsURL.indexOf("http:")==-1 && lsURL.indexOf("https:")==-1)  // no host-name there
          // relative to msCodeBase
				lsURL= msCodeBase+lsURL;
		}
		if (lsSRS== null){
			System.out.println("NIVEL 3 SRS sin poner");
			lbContinuar=false;
		}
		if (lsFormato== null){
			System.out.println("NIVEL 3 formato sin poner");
			lbContinuar=false;
		}
		// The layer is configured only if url, srs and formato are all present. Otherwise it stays
		// in the group unconfigured.
		if (lbContinuar){
			poCapa.setCapa(lsURL, lsSRS, loFuentes, lsFormato);
		}
	}
	
	/**Obtener el color
	 * @param psTexto - Recibirá un string en la forma R:G:B o R:G:B:A, que es lo que grabamos
	 * @return El descodificado
	 */
	private Color getColor(String psTexto){
		// The trailing separator makes every field, including the last, end with ':'. For
		// "10:20:30" fields 0..2 give 10, 20 and 30, field 3 is empty and parsing it fails, so a
		// stays -1 and the colour is opaque.
		psTexto=psTexto + ":";
		// A missing or non-numeric R, G or B throws NumberFormatException out of this method; only
		// the alpha field is optional.
		int r=Integer.valueOf(gfsExtraerCampo(psTexto, 0, ':'));
		int g=Integer.valueOf(gfsExtraerCampo(psTexto, 1, ':'));
		int b=Integer.valueOf(gfsExtraerCampo(psTexto, 2, ':'));
		int a=-1;
		try{
			// Any failure reading alpha (empty or non-numeric) leaves a at -1.
			a=Integer.valueOf(gfsExtraerCampo(psTexto, 3, ':'));
		}catch(Exception e){
		}
		try{
			if (a>=0)
				return new Color(r,g,b,a);
			else                
				return new Color(r,g,b);				
		}	
		catch (Exception e) {
			System.out.println("r="+String.valueOf(r)+"g="+String.valueOf(g)+"b="+String.valueOf(b)+"a="+String.valueOf(a));				
			e.printStackTrace();
			// A bad component (outside 0..255) makes the Color constructor throw; the layer then
			// gets black instead of aborting the load.
			System.out.println("Ponemos color negro");
			return Color.black;
		}
		
		
	}
	/**
	 * Extraer un dato, recibiendo la posición deseada y el carácter de separación
	 * @param psDatos - Todos los datos
	 * @param plPosicion - Cuál se quiere
	 * @param lsSeparacion - El carácter separación
	 * @return El dato leído
	 */	
	public static String gfsExtraerCampo(String psDatos, int plPosicion, char lsSeparacion) {
		int lLen = psDatos.length();
		int lPosicion = 0;
		StringBuffer lsDato = new StringBuffer(25);

		// Fields are counted by separators, so an empty field counts too: in "1::3" field 1 is ""
		// and field 2 is "3". A position beyond the last field returns "".
		for (int lCont = 0; lCont <lLen  && lPosicion <= plPosicion; lCont++) {
			if (psDatos.charAt(lCont) == lsSeparacion) {
				lPosicion += 1;
			} else {
				if (lPosicion == plPosicion) {
					lsDato.append(psDatos.charAt(lCont));
				} else if (lPosicion > plPosicion)
					break;
			}
		}
		return lsDato.toString();
	}
	/**
	 * Obtiene el color en la forma rrr:ggg:bbb:aaa, frecuente para guardarlo 
	 * en los XML
	 * @param poColor - Del que queremos su descripción
	 * @return El texto
	 */
	private static String getColorXml(Color poColor){		
		// Alpha is always written, for example "255:0:0:255". getColor reads both the three-field
		// and the four-field form.
		String lsResult=String.valueOf(poColor.getRed())+":"+
		              String.valueOf(poColor.getGreen())+":"+
		              String.valueOf(poColor.getBlue())+":"+
		              String.valueOf(poColor.getAlpha());		                     		    
		return lsResult;
	}
	/**
	 * Guardar las propiedades
	 * @param poGrupos Aquí se guardan las definiciones
	 * @param psFichero Nombre del fichero XML
	 * @throws Exception 
	 */
	public void Guardar(JEnlaceXMLGrupos poGrupos, String psFichero) throws Exception{
		// The root element's name is not checked on load; only its Categoria and grupo children
		// are read.
		Element loRoot=new Element("root");
		Document loDoc=new Document(loRoot);
		
		// Only groups reached through a category are written. Groups loaded outside any category
		// are saved only if JEnlaceXMLGrupos lists them under some category.
		for (int lCategoria=0; lCategoria<poGrupos.sizeCategorias();lCategoria++){
			JEnlaceXMLCategoria loCategoria=poGrupos.getCategoria(lCategoria);
			Element loCategoriaElem=new Element("Categoria");
			loRoot.addContent(loCategoriaElem);
			loCategoriaElem.getAttributes().addAtributo("nombre", loCategoria.getNombre());
			for (int i=0; i<loCategoria.sizeGrupos();i++){
				JEnlaceXMLGrupo loGrupo=loCategoria.getGrupo(i);								
				Element loGrupoElem=new Element("grupo");
				loCategoriaElem.addContent(loGrupoElem);
				loGrupoElem.getAttributes().addAtributo("nombre", loGrupo.getNombre());
				loGrupoElem.getAttributes().addAtributo("visible", (loGrupo.getVisible() ?  "1" : "0"));
				for (int ii=0; ii<loGrupo.getFicheros().size();ii++){
					JEnlaceXMLCapa loCapa=(JEnlaceXMLCapa)loGrupo.getFicheros().get(ii);
					if (loCapa.isGuardar()){
						Element loCapaElem=new Element("capa");
						loGrupoElem.addContent(loCapaElem);						
						String lsNombre=loCapa.getNombre();
						// The first file layer of an ecw directory is named <capa>_<file>; the
						// directory is saved under <capa>, so reading it back gives the same names.
						if (loCapa.getDirectorio()!=null && loCapa.getFichero()!=null)
							lsNombre=lsNombre.substring(0, lsNombre.length()-new File(loCapa.getFichero()).getName().length()-1);
						loCapaElem.getAttributes().addAtributo("nombre", lsNombre);
						// A shp layer is saved as shp and an ecw one as ecw; any other type is saved as wms.
						if (loCapa.getTipo()==JEnlaceXMLCapa.mclTipoSHP){
							Element loCapaSHPElem=new Element("shp");
							loCapaSHPElem.getAttributes().addAtributo(mcsFichero, sinCodeBase(loCapa.getFichero()));
							loCapaElem.getAttributes().addAtributo(mcsSeleccionable, (loCapa.getSeleccionable() ? "1" : "0"));
							if (loCapa.getEstilo()!=null){
								// Color takes the fill colour, which shp layers load through
								// setCapa, so the same colour is read back the same way.
								loCapaSHPElem.getAttributes().addAtributo(mcsColor, getColorXml(loCapa.getEstilo().getFillColor()));
								loCapaSHPElem.getAttributes().addAtributo(mcsColorLinea, getColorXml(loCapa.getEstilo().getLineColor()));
								loCapaSHPElem.getAttributes().addAtributo(mcsAnchoLinea, String.valueOf(loCapa.getEstilo().getLineWidth()));
								if (loCapa.getEstilo().isRenderingFill()){
									loCapaSHPElem.getAttributes().addAtributo(mcsColorrelleno, getColorXml(loCapa.getEstilo().getFillColor()));
								}
							}
							if (loCapa.getEstiloLabel()!=null){
								loCapaSHPElem.getAttributes().addAtributo(mcsColorLabel, getColorXml(loCapa.getEstiloLabel().getColor()));
								loCapaSHPElem.getAttributes().addAtributo(mcsEscalandoLabel, (loCapa.getEstiloLabel().isScaling()  ? "1" : "0"));								
								loCapaSHPElem.getAttributes().addAtributo(mcsFuenteLabel,loCapa.getEstiloLabel().getFont().toString());
								loCapaSHPElem.getAttributes().addAtributo(mcsCampoLabel, loCapa.getEstiloLabel().getCampo());
							}
							loCapaElem.addContent(loCapaSHPElem);
						}
						else{
							if (loCapa.getTipo()==JEnlaceXMLCapa.mclTipoECW){
								Element loCapaECWElem=new Element(mcsECW);
								// A directory takes precedence over a single file, matching the
								// first per-file layer created in cargarECW.
								if (loCapa.getDirectorio()!=null && !loCapa.getDirectorio().equals("")){
									loCapaECWElem.getAttributes().addAtributo(mcsDirectorio, loCapa.getDirectorio());
								}								
								else{									
									loCapaECWElem.getAttributes().addAtributo(mcsFichero, sinCodeBase(loCapa.getFichero()));									
								}								
								loCapaElem.addContent(loCapaECWElem);
							}
							else{ // asume wms:
								Element loCapaWMSElem=new Element("wms");
								loCapaWMSElem.getAttributes().addAtributo(mcsUrl, loCapa.getURL());
								loCapaWMSElem.getAttributes().addAtributo(mcsFormato, loCapa.getFormat());
								loCapaWMSElem.getAttributes().addAtributo(mcsSRS, loCapa.getSrs());
								// loop fuentes
								for (int iii=0; iii<loCapa.getListaCapas().size();iii++){
									Element loFuenteCapa=new Element(mcsFuente);
									loFuenteCapa.getAttributes().addAtributo(mcsNombre, loCapa.getListaCapas().get(iii).toString());
									loCapaWMSElem.addContent(loFuenteCapa);
								}
								loCapaElem.addContent(loCapaWMSElem);
							}
						}
					}
				}
					
			}			
		}
		JDOMGuardar.guardar(loDoc, msCodeBaseXML+psFichero);
	}
	
	/**
	 * El fichero como se lee del XML, sin el directorio base que la lectura le antepuso
	 */
	private String sinCodeBase(String psFichero){
		return psFichero.startsWith(msCodeBase) ? psFichero.substring(msCodeBase.length()) : psFichero;
	}
	/**
	 * Por ahora no interpreta la fuente, siempre devuelve null
	 * @param psTexto
	 * @return null
	 */
	private Font getFuente(String psTexto){
		return null;
	}
	
}
