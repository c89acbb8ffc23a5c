package jump.gis.enlaceAplicacion.gvSIG;

import com.hardcode.gdbms.engine.data.DataSource;
import com.hardcode.gdbms.engine.values.Value;
import com.iver.andami.messages.NotificationManager;
import com.iver.cit.gvsig.fmap.MapControl;
import com.iver.cit.gvsig.fmap.layers.FBitSet;
import com.iver.cit.gvsig.fmap.layers.FLayers;
import com.iver.cit.gvsig.fmap.layers.FLyrVect;
import com.iver.cit.gvsig.fmap.tools.BehaviorException;
import com.iver.cit.gvsig.fmap.tools.Events.PointEvent;
import com.iver.cit.gvsig.fmap.tools.Events.RectangleEvent;
import com.iver.cit.gvsig.fmap.tools.Listeners.PointListener;
import com.iver.cit.gvsig.fmap.tools.Listeners.RectangleListener;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.geom.Rectangle2D;

import javax.swing.ImageIcon;

import jump.gis.enlaceAplicacion.IEnlaceSeleccion;
import jump.gis.enlaceAplicacion.JEnlaceSeleccionArea;
import jump.gis.enlaceAplicacion.JEnlaceSeleccionadaCapa;

import utiles.IListaElementos;
import utiles.JListaElementos;

/**
 * enlaze entre el openJump y gvSig para seleccionar los datos dibujados
 */
public class JEnlaceGVGISSeleccion   implements PointListener,RectangleListener{
/**
 * Every registered IEnlaceSeleccion is notified after each point or rectangle selection, in the
 * order it was added.
 */
public IListaElementos moListeners = new JListaElementos();

public final ImageIcon moCursor;

    private MapControl moMapControl = null;
    /**
     * enlaze entre el openJump y gvSig para seleccionar los datos dibujados
     */

    public JEnlaceGVGISSeleccion (MapControl mapControl,ImageIcon poCursor)  {

        moMapControl = mapControl;
        moCursor = poCursor;

    }
    
    public void setMapControl(MapControl mc){
    	this.moMapControl = mc;
    }

    /**
     * añade un nuevo listener que se llama al seleccionas los datos
     * @param poLlamarAlSeleccionar
     */
    public void addListener(IEnlaceSeleccion poLlamarAlSeleccionar){
        moListeners.add(poLlamarAlSeleccionar);
    }

    /**
     * llama los IEnlaceSeleccion=listener que informan de la selección, poSelecciones puede estar vacío
     * @param poSelecciones
     */
    private void  llamarListener(IListaElementos  poSelecciones,Rectangle2D poPunto) {
        JEnlaceSeleccionArea loArea = new JEnlaceSeleccionArea();
        loArea.mdX1 = poPunto.getMinX();
        loArea.mdX2 = poPunto.getMaxX();
        loArea.mdY1 = poPunto.getMinY();
        loArea.mdY2 = poPunto.getMaxY();
        for(int i =0;i<moListeners.size();i++){
            IEnlaceSeleccion loLlamar = (IEnlaceSeleccion) moListeners.get(i);
            loLlamar.mostrarInformacion(poSelecciones,loArea);
        }
    }
    /**
     * obtiene los datos seleccionados de una capa
     */

    private JEnlaceSeleccionadaCapa getElementos(String psNombre, DataSource ds,FBitSet selection,boolean pbEsActiva) throws Exception {
        JEnlaceSeleccionadaCapa loResult = new JEnlaceSeleccionadaCapa(psNombre);
        String[] lasNombres = ds.getFieldNames();
        loResult.setFields(lasNombres);
        loResult.mbActiva = pbEsActiva;
        //check selected
        for( int i = selection.nextSetBit(0); i >= 0; i = selection.nextSetBit(i+1) ) {
            Value[] laoValores = ds.getRow(i);
            String[] lasValores = new String[laoValores.length];
            for (int ii =0;ii<laoValores.length;ii++){
                Value loValor = laoValores[ii];
                // Each value is stored as trimmed text, so the listeners see strings regardless of
                // the field type.
                lasValores[ii] =loValor.toString().trim();
            }
            loResult.addValores(lasValores);

        }
        return loResult;
    }

    /**
     * The small-rectangle check compares map units, not pixels, against 50, so whether a rectangle
     * is replaced depends on the map scale.
     */
    private void accion(Rectangle2D loMapRect)   {
        
          // un rectángulo pequeño se sustituye por uno de unos pocos píxeles alrededor del punto
    	  if( ((loMapRect.getWidth() < 50)&&(loMapRect.getHeight() < 50))
          ){

              // The replacement square is 4 pixels wide in map units, shifted so the original
              // corner lies 2 pixels inside it; with 1 map unit per pixel, a corner at (100,200)
              // gives a square from (98,198) with side 4.
              double ldFactor = moMapControl.getViewPort().toMapDistance(4);
              double ldCorrec = moMapControl.getViewPort().toMapDistance(2);
              loMapRect.setRect(loMapRect.getX() - ldFactor+ldCorrec,loMapRect.getY() - ldFactor+ldCorrec,ldFactor,ldFactor);

           }
        IListaElementos loDatosMapa = new JListaElementos();
        //no shape puede estar vacio, ponerlo en una lista
        FLayers lyrs = moMapControl.getMapContext().getLayers();
        // Only vector layers that are available, visible and ok are queried; other layers never
        // appear in the result.
        for(int i=0; i < lyrs.getLayersCount(); i++) {

          if( lyrs.getLayer(i) instanceof FLyrVect )  {
            if(lyrs.getLayer(i).isAvailable() && lyrs.getLayer(i).isVisible() && lyrs.getLayer(i).isOk()) {
                FLyrVect loCapa = (FLyrVect)lyrs.getLayer(i);
              // A failure in one layer is reported and skipped, so the remaining layers are still
              // read and the listeners are still called.
              try {
                FBitSet selection = loCapa.queryByRect(loMapRect);

                // Layers with no hits add nothing, so the list passed to the listeners may be
                // empty.
                if (!selection.isEmpty()) {
                    DataSource ds = loCapa.getRecordset();
                    // The recordset is opened before reading rows and closed even if getElementos
                    // throws.
                    ds.start();
                    JEnlaceSeleccionadaCapa loResult;
                    try {
                        loResult=getElementos(loCapa.getName(),ds,selection,loCapa.isActive());
                    } finally {
                        ds.stop();
                    }
                    loDatosMapa.add(loResult);
                    
                }
              }
              catch(Exception ex) {
                NotificationManager.addError("Error al leer la capa", ex);
              }

            }
          }
        }
        // Listeners receive the rectangle actually queried, which may be the replacement square
        // rather than the one the user drew.
        llamarListener(loDatosMapa,loMapRect);
    }

    /**
     * @param event Event describing the selected rectangle.
     *
     */
   
	public void rectangle(RectangleEvent event) throws BehaviorException {
		Rectangle2D loMapRect = event.getWorldCoordRect();
		accion(loMapRect);
		
	}
    /**
     *
     * @param event MapControlEvent correspondiente a este evento.
     */
    public void point(PointEvent event) throws BehaviorException {
    	// A click is a rectangle of no size at the point, which accion widens to a few pixels
    	// round it.
    	Rectangle2D loMapRect = new Rectangle2D.Double(event.getPoint().getX(),event.getPoint().getY(),0,0);
         accion(loMapRect);
    }

    /**
     * @param pointEvent MapControlEvent correspondiente a este evento.
     */
    public void pointDoubleClick(PointEvent pointEvent) throws BehaviorException {

    }
    /**
     * Cancelar pintado
     */
    public boolean cancelDrawing() {
        return true;
    }

    /**
     * obtiene el cursos activo
     *
     */
	public Cursor getCursor() {
		// The hotspot (16,16) is the centre of a 32 by 32 cursor image.
		return JEnlaceGVGISSeleccion.createCursor(moCursor.getImage(), new Point(16, 16));
        
	}
	
	   public static Cursor createCursor(Image image, Point hotSpot) {
	        if (image == null) {
	            return Cursor.getDefaultCursor();
	        }

	        // A best cursor size of 0 by 0 means the platform cannot show custom cursors, so the
	        // default cursor is used.
	        if (Toolkit
	                    .getDefaultToolkit()
	                    .getBestCursorSize(32, 32)
	                    .equals(new Dimension(0, 0))) {
	            return Cursor.getDefaultCursor();
	        }

	        return (Toolkit.getDefaultToolkit()
	                       .createCustomCursor(image, hotSpot, ""));
	    }


}
