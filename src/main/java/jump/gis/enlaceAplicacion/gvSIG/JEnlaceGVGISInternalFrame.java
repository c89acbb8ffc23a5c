/*
 * Shows a Swing JInternalFrame's contents as a gvSIG window: the frame's content pane is moved
 * into this panel, and the window manager gets its size and title from getWindowInfo.
 */
package jump.gis.enlaceAplicacion.gvSIG;

import com.iver.andami.ui.mdiManager.IWindow;
import com.iver.andami.ui.mdiManager.WindowInfo;

import java.awt.BorderLayout;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;

/**
 * Panel que muestra el contenido de un JInternalFrame como ventana de gvSIG
 */
public class JEnlaceGVGISInternalFrame extends JPanel implements IWindow {

	private static final long serialVersionUID = 1L;
	
	private JInternalFrame moInternalFrame;
	
	// Tamaño por defecto
    private int mlWidth = 600;
    
    // Tamaño por defecto
    private int mlHeight = 400;

	public JEnlaceGVGISInternalFrame(JInternalFrame poInternalFrame) {
		this.setLayout(new BorderLayout());
		moInternalFrame = poInternalFrame;
        // A width or height of zero or less keeps the default, so an unsized frame opens at 600 by
        // 400.
        if( poInternalFrame.getWidth()>0) mlWidth = poInternalFrame.getWidth();
        if( poInternalFrame.getHeight()>0) mlHeight = poInternalFrame.getHeight();
		poInternalFrame.setVisible(true);

		poInternalFrame.setClosable(false);
		poInternalFrame.setMaximizable(false);
		poInternalFrame.setIconifiable(false);
		moInternalFrame.putClientProperty("JInternalFrame.isPalette", new Boolean(true));
		
		// A Swing component has only one parent, so adding the content pane here takes it out of
		// the internal frame.
		this.add(poInternalFrame.getContentPane(), BorderLayout.CENTER);
		
	}

	public WindowInfo getWindowInfo() {
      // Resizing, maximizing and iconifying are handled by the gvSIG window, since they were
      // turned off on the inner frame.
      WindowInfo m_viewinfo=new WindowInfo(WindowInfo.RESIZABLE | WindowInfo.MAXIMIZABLE | WindowInfo.ICONIFIABLE);
      m_viewinfo.setWidth(mlWidth);
      m_viewinfo.setHeight(mlHeight);
      m_viewinfo.setTitle(moInternalFrame.getTitle());
      return m_viewinfo;
    }
	
}
