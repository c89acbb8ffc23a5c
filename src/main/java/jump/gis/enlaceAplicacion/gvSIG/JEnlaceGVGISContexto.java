/*
 * Connects the linking layer to a gvSIG view. It resolves the active View, loads the shp, raster
 * and WMS entries described by JEnlaceXMLCapa into that view's MapControl, and lists, finds, moves
 * and removes layers by name. Every public operation goes through getMapControl, which in
 * automatic mode re-reads the active window on each call. Successive calls can therefore touch
 * different views unless one was pinned with setVistaActiva(View). addCapa wraps all loads in one
 * atomic map event and fires a legend change at the end. Each per-layer loader reports its own
 * failures through NotificationManager rather than throwing, so one bad entry does not stop the
 * rest.
 */
package jump.gis.enlaceAplicacion.gvSIG;

import com.hardcode.driverManager.Driver;
import com.iver.andami.PluginServices;
import com.iver.andami.messages.NotificationManager;
import com.iver.andami.ui.mdiManager.MDIManager;
import com.iver.cit.gvsig.fmap.DriverException;
import com.iver.cit.gvsig.fmap.MapControl;
import com.iver.cit.gvsig.fmap.core.FShape;
import com.iver.cit.gvsig.fmap.core.SymbologyFactory;
import com.iver.cit.gvsig.fmap.core.symbols.IFillSymbol;
import com.iver.cit.gvsig.fmap.core.symbols.ILineSymbol;
import com.iver.cit.gvsig.fmap.core.symbols.IMarkerSymbol;
import com.iver.cit.gvsig.fmap.core.symbols.ISymbol;
import com.iver.cit.gvsig.fmap.drivers.DriverIOException;
import com.iver.cit.gvsig.fmap.drivers.VectorialFileDriver;
import com.iver.cit.gvsig.fmap.drivers.wms.FMapWMSDriver;
import com.iver.cit.gvsig.fmap.drivers.wms.FMapWMSDriverFactory;
import com.iver.cit.gvsig.fmap.layers.FLayer;
import com.iver.cit.gvsig.fmap.layers.FLayers;
import com.iver.cit.gvsig.fmap.layers.FLyrVect;
import com.iver.cit.gvsig.fmap.layers.FLyrWMS;
import com.iver.cit.gvsig.fmap.layers.LayerFactory;
import com.iver.cit.gvsig.fmap.rendering.SingleSymbolLegend;
import com.iver.cit.gvsig.fmap.rendering.styling.labeling.AttrInTableLabelingStrategy;
import com.iver.cit.gvsig.project.documents.view.gui.View;

import java.awt.geom.Rectangle2D;
import java.io.File;
import java.net.URL;

import javax.swing.JInternalFrame;

import jump.gis.enlaceAplicacion.IEnlaceContexto;
import jump.gis.enlaceAplicacion.JEnlaceXMLCapa;

import org.cresques.cts.IProjection;
import org.gvsig.fmap.raster.layers.FLyrRasterSE;

import utiles.IListaElementos;
import utiles.JListaElementos;

public class JEnlaceGVGISContexto implements IEnlaceContexto {
	/**
	 * Vista activa
	 */
	private View moVistaActiva;

	/**
	 * Marca para que establezca de forma automatica la vista activa
	 */
	private boolean mbAutomatica = true;

	/**
	 * Establece la vista activa de forma automatica
	 */
	public void setVistaActiva() {
		// The view is refreshed only in automatic mode; once a view has been pinned, the stored
		// one is kept. The active window is cast to View without a check, so calling this while
		// another kind of window is active throws ClassCastException.
		if (mbAutomatica) {
			MDIManager loManager = PluginServices.getMDIManager();
			moVistaActiva = (View) loManager.getActiveWindow();
		}
	}

	/**
	 * Vista activa
	 * 
	 * @param poVista
	 *            Vista
	 */
	public void setVistaActiva(View poVista) {
		// Pinning a view turns automatic mode off, so later getMapControl calls keep using this
		// view until setVistaAutomatica(true) is called.
		moVistaActiva = poVista;
		mbAutomatica = false;
	}

	/**
	 * Establezco el flag con los distintos valores
	 * 
	 * @param pbAut
	 *            true la vista activa se establecera automaticamente
	 */
	public void setVistaAutomatica(boolean pbAut) {
		// Setting true makes the next setVistaActiva() replace any pinned view with the window
		// that is active at that moment.
		mbAutomatica = pbAut;
	}
	
	public void addInternalFrame(JInternalFrame poInternalFrame) {
		// The internal frame is wrapped so the gvSIG window manager can show its content as one of
		// its own windows.
		PluginServices.getMDIManager().addWindow(new JEnlaceGVGISInternalFrame(poInternalFrame));
	}

	/**
	 * Añade una capa WMS
	 * 
	 * @param poCapa
	 *            Capa a cargar
	 */
	private void addCapaWMS(JEnlaceXMLCapa poCapa) throws Exception {
    	FLyrWMS lyr = null;
    	Rectangle2D rects = null;
    	MapControl mapControl = getMapControl();
    	// first records whether the view had no extent before this layer, so the view can be
    	// zoomed to the new layer's full extent afterwards.
    	boolean first = false;
    	// with atomic event
    	mapControl.getMapContext().beginAtomicEvent();
    	try {
    		// Builds both forms of the layer list: a comma-joined query, e.g. roads and rivers
    		// giving "roads,rivers,", and an array used to ask the server for their extent.
    		String lsCapas = "";
        	String [] lasCapas = new String[poCapa.getListaCapas().size()];
        	for (int i=0; i<poCapa.getListaCapas().size(); i++) {
        		lsCapas = lsCapas + poCapa.getListaCapas().get(i).toString() + ",";
        		lasCapas[i] = poCapa.getListaCapas().get(i).toString();
        	}
        	// Drops the trailing comma. With an empty layer list the string is empty, substring(0,
        	// -1) throws, and the catch below reports it as an error.
        	lsCapas = lsCapas.substring(0, lsCapas.length()-1);
			lyr = new FLyrWMS();
			lyr.setName(poCapa.getNombre());
			lyr.setFormat(poCapa.getFormat());
			lyr.setSRS(poCapa.getSrs());
			lyr.setHost( new URL(poCapa.getURL()));
			lyr.setLayerQuery(lsCapas);
			lyr.setInfoLayerQuery("");
			// A driver is obtained for the host URL and must connect before the extent can be
			// read; a failed connection is raised as DriverIOException and ends up in the catch.
			FMapWMSDriver loDrv = FMapWMSDriverFactory
					.getFMapDriverForURL(lyr.getHost());
			
			if (!loDrv.connect(null)) {
				throw new DriverIOException("No me puedo conectar al host '"
						+ lyr.getHost().toString() + "'.");
			}

			// The full extent is asked of the server for all requested layer names in the layer's
			// SRS.
			lyr.setFullExtent(loDrv.getLayersExtent(lasCapas,lyr.getSRS()));
			
			
			if (lyr != null) {
				lyr.setVisible(true);
				first = mapControl.getMapContext().getViewPort().getExtent() == null;
				mapControl.getMapContext().getLayers().addLayer(lyr);
				rects = lyr.getFullExtent();
			}
		} catch (Exception e) {
			DriverException exception = new DriverException();
			if (lyr != null) {
				lyr.addError(exception);
				lyr.setAvailable(false);
			}
			// The error is reported to the user and not rethrown, so addCapa goes on loading the
			// remaining entries.
			NotificationManager.addError("Error al crear la capa", e);
		}
		// Zooms to the new layer only when the view had no extent before it was added.
		if (first)	mapControl.getMapContext().getViewPort().setExtent(rects);
        // with atomic event
		mapControl.getMapContext().endAtomicEvent();
        // This method opens its own atomic event, so when it is called from addCapa that event is
        // nested inside addCapa's; the legend change is fired here as well.
        mapControl.getMapContext().callLegendChanged();
	}

	/**
	 * Recupera el estilo asociado
	 * 
	 * @param shapeType
	 *            Tipo de estilo
	 * @param poCapa
	 *            Capa
	 * @return Estilo
	 */
	private SingleSymbolLegend getEstilo(int shapeType, JEnlaceXMLCapa poCapa) {
		ISymbol loSymbol;
		switch (shapeType) {
		// Unknown shape types fall back to the point symbol with the line color.
		case FShape.POINT:
			// Points use the line colour, with the line width reused as the marker size;
			// multipoints below do the same.
			loSymbol = SymbologyFactory.createDefaultSymbolByShapeType(FShape.POINT, poCapa.getEstilo().getLineColor());
			((IMarkerSymbol) loSymbol).setSize(poCapa.getEstilo().getLineWidth());
			break;
		case FShape.LINE:
			loSymbol = SymbologyFactory.createDefaultSymbolByShapeType(FShape.LINE, poCapa.getEstilo().getLineColor());
			((ILineSymbol) loSymbol).setLineWidth(poCapa.getEstilo().getLineWidth());
			break;
		case FShape.POLYGON:
			// Polygons take fill and outline separately. With fill rendering off the fill colour
			// is null, which gives an outline-only polygon drawn in the line colour and width.
			loSymbol = SymbologyFactory.createDefaultSymbolByShapeType(FShape.POLYGON);
			if (poCapa.getEstilo().isRenderingFill())
			    ((IFillSymbol) loSymbol).setFillColor(poCapa.getEstilo().getFillColor());
			else ((IFillSymbol) loSymbol).setFillColor(null);
			((IFillSymbol) loSymbol).getOutline().setLineColor(poCapa.getEstilo().getLineColor());
			((IFillSymbol) loSymbol).getOutline().setLineWidth(poCapa.getEstilo().getLineWidth());
			break;
		case FShape.TEXT:
			// Text shapes get only the line colour.
			loSymbol = SymbologyFactory.createDefaultSymbolByShapeType(FShape.TEXT, poCapa.getEstilo().getLineColor());
			break;
		case FShape.MULTIPOINT:
			loSymbol = SymbologyFactory.createDefaultSymbolByShapeType(FShape.MULTIPOINT, poCapa.getEstilo().getLineColor());
			((IMarkerSymbol) loSymbol).setSize(poCapa.getEstilo().getLineWidth());
			break;
		default:
			loSymbol = SymbologyFactory.createDefaultSymbolByShapeType(FShape.POINT, poCapa.getEstilo().getLineColor());
			break;
		}
		// The one symbol is applied to every feature of the layer through a single-symbol legend.
		SingleSymbolLegend loLegend = new SingleSymbolLegend(loSymbol);
		return loLegend;
	}

	/**
	 * Aplica el estilo al label dado
	 * 
	 * @param lolyrVet
	 *            Capa
	 * @param poCapa
	 *            Propiedades del estilo a aplicar
	 */
	private void aplicarLabelSiProcede(FLyrVect lolyrVet, JEnlaceXMLCapa poCapa) {
		// With no label style the layer's labeling is switched off. Otherwise labels read the
		// configured field and use a fixed size equal to the font's point size, e.g. a 10 pt font
		// gives size 10.
		if (poCapa.getEstiloLabel() != null) {
			double fixedSize = poCapa.getEstiloLabel().getFont().getSize();
			AttrInTableLabelingStrategy strategy = new AttrInTableLabelingStrategy();
			strategy.setLayer(lolyrVet);
			strategy.setTextField(poCapa.getEstiloLabel().getCampo());
			strategy.setUsesFixedSize(true);
			strategy.setFixedSize(fixedSize);
			strategy.setUnit(-1);
			lolyrVet.setLabelingStrategy(strategy);
			lolyrVet.setIsLabeled(true);
		} else
			lolyrVet.setIsLabeled(false);
	}

	/**
	 * Carga la capa shp
	 * 
	 * @param poCapa
	 *            Capa a cargar
	 * @return Capa a cargar
	 */
	public FLyrVect getCapaSHP(JEnlaceXMLCapa poCapa) throws Exception { return (FLyrVect)getCapaSHPoECW(poCapa); }
	// Devuelve una capa vectorial (tipo 0) o raster (resto), segun el tipo
	private FLayer getCapaSHPoECW(JEnlaceXMLCapa poCapa) throws Exception {
		FLayer lolyrVet = null;
		MapControl mapControl = getMapControl();
		String fname;
		// Values containing file:, http: or ftp: anywhere are kept as given. Anything else is
		// resolved against the working directory, so datos/rios.shp becomes an absolute path under
		// it.
		if (  poCapa.getFichero().indexOf("file:")>-1
			|| poCapa.getFichero().indexOf("http:")>-1
			|| poCapa.getFichero().indexOf("ftp:")>-1   )
		{
			fname = poCapa.getFichero();
		} else {
			fname = new File(poCapa.getFichero()).getAbsolutePath();
		}
		File fich = new File(fname);
		String layerName = poCapa.getNombre();
		// The layer is created in the projection of the view it is loaded into.
		IProjection loProyect = mapControl.getViewPort().getProjection();
		Driver loDrive = null;
		// A shp layer uses the shapefile driver plus legend and labels; any other type is loaded as
		// a raster layer.
		if (poCapa.getTipo() == JEnlaceXMLCapa.mclTipoSHP) {
		    // The shp layer is read with the driver registered under this name in the layer
		    // factory's driver manager. It then gets a legend matching its shape type, plus its
		    // labels.
		    loDrive = LayerFactory.getDM().getDriver("gvSIG shp driver");
		    lolyrVet = LayerFactory.createLayer(layerName,
		                    (VectorialFileDriver) loDrive, fich, loProyect);
		    // Agrego el estilo
		    ((FLyrVect)lolyrVet).setLegend(getEstilo(((FLyrVect) lolyrVet).getShapeType(), poCapa));
		    // Agrego el estilo a las etiquetas
		    aplicarLabelSiProcede((FLyrVect)lolyrVet, poCapa);
		} else { // raster
			// The raster layer gets neither legend nor labels.
			lolyrVet = FLyrRasterSE.createLayer(layerName, fich, loProyect);
		}
		return lolyrVet;
	}
	/**
	 * Carga la capa shp
	 * 
	 * @param poCapa
	 *            Capa a cargar
	 */
	private void addCapaSHPoECW(JEnlaceXMLCapa poCapa) throws Exception {
		FLayer lolyrVet = null;
		Rectangle2D rects = null;
		MapControl mapControl = getMapControl();
		boolean first = false;
		try {
		    // Unlike addCapaWMS, this loader opens no atomic event of its own and fires no legend
		    // change; addCapa does both around it.
		    lolyrVet = getCapaSHPoECW(poCapa);
			if (lolyrVet != null) {
    			// La hago visible y la añado al mapa
    				lolyrVet.setVisible(true);
    				first = (mapControl.getMapContext().getViewPort().getExtent() == null);
    				mapControl.getMapContext().getLayers().addLayer(lolyrVet);
    				rects = lolyrVet.getFullExtent();
			}
		} catch (Exception e) {
			// The cause is kept in the DriverException attached to the layer. The failure is
			// reported and not rethrown, so the next entry still loads.
			DriverException exception = new DriverException("", e);
			if (lolyrVet != null) {
				lolyrVet.addError(exception);
				lolyrVet.setAvailable(false);
			}
			NotificationManager.addError("Error al crear la capa", e);
		}
		// As in addCapaWMS, the view is zoomed to the layer only when it had no extent before.
		if (first)	mapControl.getMapContext().getViewPort().setExtent(rects);
	}

	/**
	 * Cargo las capas al mapa
	 * 
	 * @param poCapa
	 *            Capas a cargar
	 */
	public void addCapa(JEnlaceXMLCapa[] poCapa) throws Exception {
		// with atomic event
		MapControl mapControl = getMapControl();
		// The finally block closes the atomic event and fires the legend change even when a loader
		// throws, so the map is never left inside an open event.
		mapControl.getMapContext().beginAtomicEvent();
		try {
			// Las cargo
			for (int i = 0; i < poCapa.length; i++) {
				JEnlaceXMLCapa loCapa = poCapa[i];
				// shp and ecw layers are loaded from file, wms layers from their server; other types are
				// silently skipped.
				switch (loCapa.getTipo()) {
				case JEnlaceXMLCapa.mclTipoSHP:
				case JEnlaceXMLCapa.mclTipoECW:
					addCapaSHPoECW(loCapa);
					break;
				case JEnlaceXMLCapa.mclTipoWMS:
					addCapaWMS(loCapa);
					break;
				}
			}
		} finally {
			// with atomic event
			mapControl.getMapContext().endAtomicEvent();
			mapControl.getMapContext().callLegendChanged();
		}
	}

    public void borrarCapa(JEnlaceXMLCapa poCapa) throws Exception {
		FLayers lyrs = getMapControl().getMapContext().getLayers();    	
		// Walked from last to first, so a removal does not skip the layer after it.
		for (int i=lyrs.getLayersCount()-1; i>=0; i--) {
			FLayer loCapa = lyrs.getLayer(i);
			// Matching is case-insensitive, and every layer with that name is removed, not only
			// the first.
			if (loCapa.getName().equalsIgnoreCase(poCapa.getNombre())) {
	    		lyrs.removeLayer(loCapa);
			}
		}
    }

	public MapControl getMapControl() {
		setVistaActiva();
		// The view is refreshed first, so in automatic mode the MapControl belongs to whichever
		// view is active at this call.
		return moVistaActiva.getMapControl();
	}

	public FLayer getCapaCargada(String psCapa) {
		FLayer loCapa = null;
		FLayers lyrs = getMapControl().getMapContext().getLayers();    	
		for (int i=0; i<lyrs.getLayersCount() && loCapa == null; i++) {
			FLayer loAux = lyrs.getLayer(i);
			// Unlike borrarCapa and moverCapa, this match is case-sensitive and stops at the first
			// layer with that name; the result is null when none matches.
			if (psCapa.equals(loAux.getName())) {
				loCapa = loAux; 
			}
		}
		return loCapa;
	}

	public IListaElementos getCapas(MapControl poMapControl) {
		IListaElementos loElementos = new JListaElementos();
		FLayers lyrs = poMapControl.getMapContext().getLayers();    	
		// Names are listed in FLayers index order, so a position in this list is the same index
		// that moveTo expects.
		for (int i=0; i<lyrs.getLayersCount(); i++) {
			FLayer loCapa = lyrs.getLayer(i);
			loElementos.add(loCapa.getName());
		}
		return loElementos;
	}
	
	public IListaElementos getCapas() {
		return getCapas(getMapControl());
	}
	
	public void moverCapa(JEnlaceXMLCapa poCapa, int plPosiDest) throws Exception {
		// Only the first case-insensitive match is moved, from its current index to plPosiDest; if
		// no layer has that name, nothing happens.
		IListaElementos loCapas = getCapas();
		for (int i=0; i<loCapas.size(); i++) {
			String lsCapa = loCapas.get(i).toString();
			if (lsCapa.equalsIgnoreCase(poCapa.getNombre())) {
				getMapControl().getMapContext().getLayers().moveTo(i, plPosiDest);
				break;
			}
		}
	}
}
