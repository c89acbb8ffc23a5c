/*
 * Adds the features of a gvSIG shapefile layer to a map view, linked to the rows of a list
 * controller's JListDatos. Mapping rows stored by addControladorTablaNombre are matched against
 * the controller's name or table: isAplicable uses them to enable the link, and procesar uses them
 * to fill a panel for choosing the layer, the new layer's name and the view. procesar then opens
 * or creates the view, loads or reuses the layer, and starts a background task. The task sorts the
 * list by the table key fields and walks every shape. For each shape it looks up the matching rows
 * by key and passes geometry, and optionally row data, to JEnlaceGVSIGDatosAGuardarCapaMemoria,
 * which writes the result into the view. setXMLEnlaceCapas must be called before procesar, because
 * procesar reads moSeleccionCapas.
 */
package jump.gis.enlaceAplicacion.gvSIG;

import ListDatos.IFilaDatos;
import ListDatos.JFilaDatosDefecto;
import ListDatos.JListDatos;
import ListDatos.JOrdenacion;

import com.hardcode.gdbms.engine.values.Value;
import com.iver.andami.PluginServices;
import com.iver.andami.messages.NotificationManager;
import com.iver.andami.ui.mdiManager.IWindow;
import com.iver.cit.gvsig.fmap.core.IGeometry;
import com.iver.cit.gvsig.fmap.core.IRow;
import com.iver.cit.gvsig.fmap.layers.FLyrVect;
import com.iver.cit.gvsig.fmap.layers.ReadableVectorial;
import com.iver.cit.gvsig.project.Project;
import com.iver.cit.gvsig.project.documents.ProjectDocument;
import com.iver.cit.gvsig.project.documents.ProjectDocumentFactory;
import com.iver.cit.gvsig.project.documents.gui.ProjectWindow;
import com.iver.cit.gvsig.project.documents.view.ProjectViewFactory;
import com.iver.cit.gvsig.project.documents.view.gui.View;
import com.iver.utiles.extensionPoints.ExtensionPoint;
import com.iver.utiles.extensionPoints.ExtensionPoints;
import com.iver.utiles.extensionPoints.ExtensionPointsSingleton;
import com.iver.utiles.swing.threads.CancellableMonitorable;
import com.iver.utiles.swing.threads.DefaultCancellableMonitorable;
import com.iver.utiles.swing.threads.IMonitorableTask;

import java.util.ArrayList;
import java.util.Iterator;

import jump.gis.enlaceAplicacion.IEnlaceGUIxPlugIn;
import jump.gis.enlaceAplicacion.IEnlaceGUIxPlugInJListDatos;
import jump.gis.enlaceAplicacion.JEnlaceGUIxPlugInParam;
import jump.gis.enlaceAplicacion.JEnlaceXMLSeleccionCapas;

import utiles.IListaElementos;
import utiles.JListaElementos;

import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.plugin.IPlugInContexto;

/**
 * Enlace para importar datos de una tabla en SHP de un GIS asociado con GVGIS
 * 
 */
public class JEnlaceGVSIGGUIxPlugInSHP implements IEnlaceGUIxPlugIn {
	/**
	 * Column positions inside each mapping row; they must follow the order of the array built in
	 * addControladorTablaNombre. The CAMPOS and DATOSCAMPOS columns hold '#'-separated lists.
	 */
	public final static int lPosiControlador = 0;

	public final static int lPosiTabla = 1;

	public final static int lPosiSIG = 2;

	public final static int lPosiCAMPOSTABLA = 3;

	public final static int lPosiCAMPOSSIG = 4;

	public final static int lPosiDATOS = 5;

	public final static int lPosiDATOSCAMPOSTABLA = 6;

	public final static int lPosiDATOSCAMPOSSIG = 7;

	public final static int lPosiCOMENTARIO = 8;

	/**
	 * Data-mode codes, compared as text with the lPosiDATOS column: 0 copies only the layer's own
	 * geometry and attributes, 1 pairs geometry with table rows, and 2 throws because it is not
	 * implemented.
	 */
	private final int mclDATOSSIG = 0;

	private final int mclDATOSTABLA = 1;

	private final int mclDATOSAMBOS = 2;

	/**
	 * Extra entry appended to the list of views; choosing it, in any letter case, makes getVista
	 * create a new view.
	 */
	private static final String mcsNuevaVista = "Nueva vista";

	private JEnlaceGUIxPlugInParam moParametros = new JEnlaceGUIxPlugInParam(
			"Añadir a Mapa", null);

	/**
	 * One JFilaDatosDefecto per addControladorTablaNombre call; the list is scanned in insertion
	 * order by getListaSIGAsociados.
	 */
	private IListaElementos moControladoresTablasNombres = new JListaElementos();

	private JEnlaceXMLSeleccionCapas moSeleccionCapas;

	private JEnlaceGVGISContexto moContextoSIG;

	private IMostrarPantalla moMostrar;

	private IEnlaceGUIxPlugInJListDatos moEnlaceListDatos;

	/**
	 * Enlace para importar datos de una tabla en SHP de un GIS asociado con
	 * GVGIS
	 * 
	 * @param poContextoSIG
	 *            Estructura para el manejo del SIG
	 * @param poMostrar
	 *            Dónde se puede mostrar una ventana
	 * @param poEnlaceListDatos
	 *            Enlace que accede al JListDatos del controlador
	 */
	public JEnlaceGVSIGGUIxPlugInSHP(JEnlaceGVGISContexto poContextoSIG,
			IMostrarPantalla poMostrar,
			IEnlaceGUIxPlugInJListDatos poEnlaceListDatos) {

		this.moContextoSIG = poContextoSIG;

		this.moMostrar = poMostrar;

		this.moEnlaceListDatos = poEnlaceListDatos;
	}

	/**
	 * Indica la estructura que guarda los XML
	 */
	public void setXMLEnlaceCapas(JEnlaceXMLSeleccionCapas poSeleccionCapas) {
		this.moSeleccionCapas = poSeleccionCapas;
	}

	/**
	 * Añadir un mapeo entre datos de nombre de controladores y tipo de datos
	 * SIG a controlador.
	 */
	public void addControladorTablaNombre(String psControlador, String psTabla,
			String psTablaSIG, String psCamposTabla, String psCamposSIG,
			int plDatos, String psDatosCamposTabla, String psDatosCamposSIG,
			String psComentario) {
		JFilaDatosDefecto loFila = new JFilaDatosDefecto();

		// The value order here defines the lPosi column positions, and plDatos is stored as
		// decimal text, so 1 becomes "1".
		loFila.addCampos(new String[] { psControlador, psTabla, psTablaSIG,
				psCamposTabla, psCamposSIG, String.valueOf(plDatos),
				psDatosCamposTabla, psDatosCamposSIG, psComentario });

		moControladoresTablasNombres.add(loFila);
	}

	public JEnlaceGUIxPlugInParam getParametros() {
		return moParametros;
	}

	/**
	 * Obtener el nombre de la capa SIG a la cual puede hacer referencian el
	 * controlador, si los datos map/table se pueden obtener de un SHP
	 * 
	 * @return Lista de IFilaDatos
	 */
	private IListaElementos getListaSIGAsociados(String psControlador,
			String psTabla) {
		IListaElementos loLista = new JListaElementos();

		// A row matches when its controller column equals psControlador or its table column equals
		// psTabla; a null on either side never matches that column, and several rows can match.
		for (int i = 0; i < this.moControladoresTablasNombres.size(); i++) {
			JFilaDatosDefecto loFila = (JFilaDatosDefecto) this.moControladoresTablasNombres
					.get(i);

			if (((loFila.msCampo(lPosiControlador) != null)
					&& (psControlador != null) && (loFila
					.msCampo(lPosiControlador).equals(psControlador)))
					|| ((loFila.msCampo(lPosiTabla) != null)
							&& (psTabla != null) && (loFila.msCampo(lPosiTabla)
							.equals(psTabla)))) {
				loLista.add(loFila);
			}
		}

		return loLista;
	}

	public boolean isAplicable(IPlugInContexto poContexto,
			IPanelControlador poControlador) throws Exception {
		// Comprobar
		String lsControlador = poControlador.getParametros().getNombre();

		String lsTabla = poControlador.getConsulta().getList().msTabla;

		// SHP?
		if (this.getListaSIGAsociados(lsControlador, lsTabla).size() > 0) {
			return true;
		}

		return false;
	}

	public void procesar(IPlugInContexto poContexto,
			IPanelControlador poControlador, int[] palIndex) throws Exception {
		JEnlaceGVSIGGUIxPlugInSHPDatos loDatos = new JEnlaceGVSIGGUIxPlugInSHPDatos();

    FLyrVect firstLayer = null;
		View loVista = null;

		// Mostrar panel, seleccionar capa, nombre para datos y la vista
		String lsControlador = poControlador.getParametros().getNombre();

		String lsTabla = poControlador.getConsulta().getList().msTabla;

		IListaElementos loList = this.getListaSIGAsociados(lsControlador,
				lsTabla);

		// procesar expects at least one matching row, as isAplicable checks; the first match
		// becomes the default layer.
		loDatos.setCapas(loList);
		loDatos.setCapa((IFilaDatos) loList.get(0));

		// Poner un nombre por defecto
		loDatos.setNombre(loDatos.getCapa().msCampo(lPosiSIG) + "_"
				+ loDatos.getCapa().msCampo(lPosiTabla));

		this.rellenarConVistas(loDatos);

		JEnlaceGVSIGGUIxPlugInSHPPanel loPanel = new JEnlaceGVSIGGUIxPlugInSHPPanel();

		loPanel.setDatos(loDatos);

		// Mostrar
		this.moMostrar.mostrarEdicion(loPanel, null, loPanel, 0);

		// The panel writes the user's choices back into loDatos, and nothing is loaded when it
		// reports cancellation.
		if (!loDatos.isCancelado()) {
			loVista = this.getVista(loDatos);

			// Automatic view switching is turned off while the layer loads so that loVista stays
			// active, and the finally block turns it back on even if loading throws.
			try {
				// Ajusta el plugin en el mismo entorno
				this.moContextoSIG.setVistaActiva(loVista);

				// No cambiar de vista
				this.moContextoSIG.setVistaAutomatica(false);

				// Obtener la capa para añadir
				String lsNombreCapa = loDatos.getCapa().msCampo(lPosiSIG);

				// A layer already loaded under this name is reused; otherwise it is loaded as SHP
				// from the group definition held in the XML layer selection.
				if (this.moSeleccionCapas.getCapaIndice(moContextoSIG
						.getCapas(), lsNombreCapa) >= 0) {
					firstLayer = (FLyrVect) this.moContextoSIG.getCapaCargada(lsNombreCapa);
				} else {
					firstLayer = this.moContextoSIG.getCapaSHP(this.moSeleccionCapas.getGrupos().getCapa(lsNombreCapa));
				}
			} finally {
				this.moContextoSIG.setVistaAutomatica(true);
			}

			// The list is fetched here on the calling thread, and the shape scan then runs as a
			// cancellable background task.
			PluginServices.cancelableBackgroundExecution(this.createTask(
					firstLayer, loDatos.getNombre(), loDatos.getCapa(),
					this.moEnlaceListDatos.getList(poControlador.getConsulta()),
					loVista));
		}
	}

	/**
	 * Rellena la lista de vistas.
	 * 
	 * @param poDatos
	 *            Datos en los que se introducen las vistas.
	 */
	private void rellenarConVistas(JEnlaceGVSIGGUIxPlugInSHPDatos poDatos)
			throws Exception {
		Project loProyect = null;

		ProjectWindow loProyW = null;

		IWindow[] loWindows = PluginServices.getMDIManager().getAllWindows();

		// The first window that passes the ProjectWindow check supplies the project; without one
		// the method throws.
		for (int i = 0; (i < loWindows.length) && (loProyect == null); i++) {
			if (loWindows[i].getClass().isAssignableFrom(ProjectWindow.class)) {
				loProyW = (ProjectWindow) loWindows[i];

				loProyect = (Project) loProyW.getWindowModel();
			}
		}

		if (loProyect == null) {
			throw new Exception("Proyecto no encontrado");
		}

		ArrayList documents = loProyect.getDocumentsByType(ProjectViewFactory.registerName);

		IListaElementos loLista = new JListaElementos();

		// View names come from each document's toString, and the new-view entry always comes last,
		// so the default is the first existing view, or the new-view entry when the project has
		// none.
		for (int i = 0; i < documents.size(); i++) {
			loLista.add(documents.get(i).toString());
		}

		loLista.add(JEnlaceGVSIGGUIxPlugInSHP.mcsNuevaVista);

		poDatos.setVistas(loLista);

		poDatos.setVista(loLista.get(0).toString());
	}

	/**
	 * Pedir un vista
	 * 
	 * @return IWindow que se corresponde con la vista, creada ya
	 */
	private View getVista(JEnlaceGVSIGGUIxPlugInSHPDatos poDatos) throws Exception {
		View loResult = null;

		Project loProyect = null;

		ProjectWindow loProyW = null;

		IWindow[] loWindows = PluginServices.getMDIManager().getAllWindows();

		for (int i = 0; (i < loWindows.length) && (loProyect == null); i++) {
			if (loWindows[i].getClass().isAssignableFrom(ProjectWindow.class)) {
				loProyW = (ProjectWindow) loWindows[i];

				loProyect = (Project) loProyW.getWindowModel();
			}
		}

		if (loProyect == null) {
			throw new Exception("Proyecto no encontrado");
		}

		ArrayList documents = loProyect.getDocumentsByType(ProjectViewFactory.registerName);

		// A new view is created when the user picked the new-view entry or the project has no
		// views at all.
		if (poDatos.getVista().equalsIgnoreCase(
				JEnlaceGVSIGGUIxPlugInSHP.mcsNuevaVista)
				|| (documents.size() == 0)) {
			// Buscar factoria
			ExtensionPoints extensionPoints = ExtensionPointsSingleton
					.getInstance();

			ExtensionPoint extensionPoint = (ExtensionPoint) extensionPoints
					.get("Documents");

			Iterator iterator = extensionPoint.keySet().iterator();

			// The registered "Documents" factories are scanned until the one whose register name
			// matches views creates a document; that document is added to the project and its
			// window is opened.
			while (iterator.hasNext() && (loResult == null)) {
				ProjectDocumentFactory documentFactory = (ProjectDocumentFactory) extensionPoint
						.create((String) iterator.next());

				if (documentFactory.getRegisterName().equals(
						ProjectViewFactory.registerName)) {
					ProjectDocument document = documentFactory.create(loProyect);

					if (document == null) {
						throw new Exception(
								"No se ha podido crear una nueva vista");
					}

					document.setProjectDocumentFactory(documentFactory);

					loProyect.addDocument(document);

					loResult = (View) document.createWindow();
				}
			}
		} else {
			// An existing view is chosen by exact getName match, while the names in the list came
			// from toString.
			for (int i = 0; (i < documents.size()) && (loResult == null); i++) {
				ProjectDocument doc = (ProjectDocument) documents.get(i);

				if (doc.getName().equals(poDatos.getVista())) {
					loResult = (View) doc.createWindow();
				}
			}
		}

		if (loResult == null) {
			throw new Exception("No se ha podido seleccionar una vista");
		}

		// The window is added to the MDI manager before returning, so the task later saves into a
		// view that is already shown.
		PluginServices.getMDIManager().addWindow(loResult);

		return loResult;
	}

	/**
	 * The monitor's final step is the layer's shape count, and the anonymous task reports progress
	 * and cancellation from that monitor.
	 */
	private IMonitorableTask createTask(final FLyrVect firstLayer, final String psNombre,
			final IFilaDatos poFila, final JListDatos poList,
			final View v) {
		final CancellableMonitorable cancelMonitor = this
				.createCancelMonitor(firstLayer);

		return new IMonitorableTask() {
			String Area_GEOP_MSG = PluginServices.getText(this,
					"Mensaje_EnlaceSIG");

			String Area_MESSAGE = PluginServices.getText(this,
					"Mensaje_procesando_EnlaceSIG");

			String INTERS_MESSAGE = PluginServices.getText(this,
					"Mensaje_procesando_EnlaceSIG");

			String of = PluginServices.getText(this, "De");

			String currentMsg = this.Area_MESSAGE;

			private boolean finished = false;

			public int getInitialStep() {
				return cancelMonitor.getInitialStep();
			}

			public int getFinishStep() {
				return cancelMonitor.getFinalStep();
			}

			public int getCurrentStep() {
				return cancelMonitor.getCurrentStep();
			}

			public String getStatusMessage() {
				return this.Area_GEOP_MSG;
			}

			// For example, with currentMsg "M", step 5 and 120 shapes, the note reads "M 5 De 120"
			// when the "De" key translates to itself.
			public String getNote() {
				return this.currentMsg + " " + getCurrentStep() + " "
						+ this.of + " " + getFinishStep();
			}

			// The flag is checked once per shape inside run, so cancellation takes effect at the
			// next shape.
			public void cancel() {
				((DefaultCancellableMonitorable) cancelMonitor)
						.setCanceled(true);
			}

			public void run() {
				// Campos SIG
				JFilaDatosDefecto loCamposSIG = new JFilaDatosDefecto(
						JFilaDatosDefecto.moArrayDatos(poFila
								.msCampo(JEnlaceGVSIGGUIxPlugInSHP.lPosiCAMPOSSIG),
								'#'));

				// Campos tabla
				JFilaDatosDefecto loCamposTABLA = new JFilaDatosDefecto(
						JFilaDatosDefecto.moArrayDatos(poFila
								.msCampo(JEnlaceGVSIGGUIxPlugInSHP.lPosiCAMPOSTABLA),
								'#'));

				JEnlaceGVSIGDatosAGuardarCapaMemoria loGuardar = null;

				try {
					// Mode 1 parses the DATOSCAMPOSTABLA column as field positions, so "0#2"
					// becomes {0, 2} and an empty list leaves lalCampos null. Non-numeric text
					// throws, and the catch below reports it.
					if (poFila
							.msCampo(JEnlaceGVSIGGUIxPlugInSHP.lPosiDATOS)
							.equals(String.valueOf(JEnlaceGVSIGGUIxPlugInSHP.this.mclDATOSTABLA))) {
						// Campos de los datos
						String[] lasCampos = JFilaDatosDefecto
								.moArrayDatos(
										poFila
												.msCampo(JEnlaceGVSIGGUIxPlugInSHP.lPosiDATOSCAMPOSTABLA),
										'#');

						int[] lalCampos = null;

						if (lasCampos.length != 0) {
							lalCampos = new int[lasCampos.length];

							for (int i = 0; i < lasCampos.length; i++) {
								lalCampos[i] = Integer.valueOf(lasCampos[i]);
							}
						}

						// Usar datos
						loGuardar = new JEnlaceGVSIGDatosAGuardarCapaMemoria(
								psNombre, poList.getFields().msNombres(),
								firstLayer.getShapeType(),
								true,
								lalCampos);
					}

					// Usar geometria
					if (poFila
							.msCampo(JEnlaceGVSIGGUIxPlugInSHP.lPosiDATOS)
							.equals(String.valueOf(JEnlaceGVSIGGUIxPlugInSHP.this.mclDATOSSIG))) {
						// Mode 0 builds the memory layer from the source layer itself.
						loGuardar = new JEnlaceGVSIGDatosAGuardarCapaMemoria(
								firstLayer, psNombre);
					}

					// Ambos
					if (poFila
							.msCampo(JEnlaceGVSIGGUIxPlugInSHP.lPosiDATOS)
							.equals(String.valueOf(JEnlaceGVSIGGUIxPlugInSHP.this.mclDATOSAMBOS))) {
						// TODO Implementar
						throw new InternalError("No implementado");
					}

					ReadableVectorial rv = firstLayer.getSource();

					// Obtener indices para los datos
					int[] lalCampoCodigoSIG = new int[loCamposSIG.mlNumeroCampos()];

					// SIG key names are resolved to attribute indices of the layer's recordset.
					for (int i = 0; i < lalCampoCodigoSIG.length; i++) {
						lalCampoCodigoSIG[i] = rv.getRecordset()
								.getFieldIndexByName(loCamposSIG.msCampo(i));
					}

					int[] lalCampoCodigoTABLA = new int[loCamposTABLA
							.mlNumeroCampos()];

					// Table key names are resolved to field positions, and any unknown name stops
					// the task with an error.
					for (int i = 0; i < lalCampoCodigoTABLA.length; i++) {
						lalCampoCodigoTABLA[i] = poList.getFields()
								.getIndiceDeCampo(loCamposTABLA.msCampo(i));

						if (lalCampoCodigoTABLA[i] < 0) {
							throw new Exception("El campo de TABLA "
									+ loCamposTABLA.msCampo(i) + " no existe");
						}
					}

					// Sorting by the key fields is required by the binary search in
					// mbPosicionarPrimero.
					poList.ordenar(lalCampoCodigoTABLA);

					this.currentMsg = this.INTERS_MESSAGE;

					// The source is opened before reading shapes, and the inner finally closes it
					// on every path.
					rv.start();

					try {
						// For each shape the task reports progress, checks for cancellation and
						// skips null geometries; a shape whose key has no table row is left out.
						for (int i = 0; i < rv.getShapeCount(); i++) {
							if (cancelMonitor != null) {
								cancelMonitor.setCurrentStep(i);

								cancelMonitor.reportStep();

								if (cancelMonitor.isCanceled()) {
									throw new Exception("Cancelado");
								}
							}

							IGeometry geom = rv.getShape(i);

							if (geom != null) {
								IRow loRow = rv.getFeature(i);
								Value[] loValores = loRow.getAttributes();

								// Obtener los valores del código
								String[] lsValoresCodigo = this
										.getValores(loValores, lalCampoCodigoSIG,
												poList, lalCampoCodigoTABLA);

								// Buscar registro
								if (JEnlaceGVSIGGUIxPlugInSHP.this
										.mbPosicionarPrimero(poList,
												lalCampoCodigoTABLA,
												lsValoresCodigo)) {
									// Sólo geometria
									if (poFila
											.msCampo(
													JEnlaceGVSIGGUIxPlugInSHP.lPosiDATOS)
											.equals(
													String
															.valueOf(JEnlaceGVSIGGUIxPlugInSHP.this.mclDATOSSIG))) {
										// Mode 0 keeps the shape's own attributes and row ID.
										loGuardar.guardar(i,
												geom,
												loValores, loRow.getID(), null);
									}

									// Geometria y datos de la tabla
									if (poFila
											.msCampo(
													JEnlaceGVSIGGUIxPlugInSHP.lPosiDATOS)
											.equals(
													String
															.valueOf(JEnlaceGVSIGGUIxPlugInSHP.this.mclDATOSTABLA))) {
										// Mode 1 saves the current table row with the shape's
										// geometry, advances one row, and repeats while buscar
										// reports the same key values. The list is already
										// positioned at the first equal row, so one geometry is
										// saved once per matching row.
										boolean lbEncontrado = true;

										while (lbEncontrado) {
											loGuardar.guardar(i, geom, null,
													null, null, null, poList
															.getFields());

											lbEncontrado = false;

											if (poList.moveNext()) {
												lbEncontrado = poList
														.buscar(
																0,
																lalCampoCodigoTABLA,
																lsValoresCodigo,
																true);
											}
										}
									}

									// Ambos
									if (poFila
											.msCampo(
													JEnlaceGVSIGGUIxPlugInSHP.lPosiDATOS)
											.equals(
													String
															.valueOf(JEnlaceGVSIGGUIxPlugInSHP.this.mclDATOSAMBOS))) {
										// TODO Implementar
										throw new Exception("No implementado");
									}
								}
							}
						}

						// The layer is written to the view only after every shape is processed;
						// any exception, including cancellation, skips it.
						loGuardar.guardarCapa(v);
					} finally {
						rv.stop();
					}
				} catch (java.lang.Throwable e) {
					// Every Throwable, errors included, is reported through NotificationManager
					// instead of reaching the background executor.
					NotificationManager.addError(e);
				} finally {
					// Whatever the outcome, the monitor is moved to its final step and flagged as
					// cancelled, and the task is marked finished.
					if (cancelMonitor != null) {
						cancelMonitor
								.setCurrentStep(cancelMonitor.getFinalStep());
						((DefaultCancellableMonitorable) cancelMonitor)
								.setCanceled(true);
					}

					this.finished = true;
				}
			}

			// Builds the table key values from the shape's attributes. Each SIG key attribute is
			// split on '#', so one attribute can fill several table keys: "12#B" with two table
			// keys gives {"12", "B"}. Filling stops once every table key has a value, and null
			// attributes are skipped, which leaves trailing null entries.
			private String[] getValores(Value[] loValores,
					int[] lalCampoCodigoSIG, JListDatos poList,
					int[] lalCampoCodigoTABLA) {
				String[] lasValores = new String[lalCampoCodigoTABLA.length];

				int lIndex = 0;

				for (int i = 0; ((i < lalCampoCodigoSIG.length) && (lIndex < lalCampoCodigoTABLA.length)); i++) {
					Value loValor = loValores[lalCampoCodigoSIG[i]];

					if (loValor != null) {
						String lsValor = loValores[lalCampoCodigoSIG[i]]
								.toString();

						// Asegura el separador final
						if (lsValor.length() > 0) {
							if (!lsValor.substring(lsValor.length() - 1)
									.equals("#")) {
								lsValor += "#";
							}
						}

						// Instanciar
						JFilaDatosDefecto loFila = new JFilaDatosDefecto(
								JFilaDatosDefecto.moArrayDatos(lsValor,
										'#'));

						for (int ii = 0; ((ii < loFila.mlNumeroCampos()) && (lIndex < lalCampoCodigoTABLA.length)); ii++) {
							lasValores[lIndex++] = loFila.msCampo(ii);
						}
					}
				}

				return lasValores;
			}

			public boolean isDefined() {
				return cancelMonitor.isDeterminatedProcess();
			}

			public boolean isCanceled() {
				return cancelMonitor.isCanceled();
			}

			public boolean isFinished() {
				return finished;
			}

			public void finished() {
			}
		};
	}

	/**
	 * Crear registro a comparar
	 */
	private static IFilaDatos moFilaAComparar(String[] pasValores, int size,
			int[] palCampos) {
		// Builds a row as wide as the list with the key values at their field positions and nulls
		// elsewhere: size 4, palCampos {2} and values {"X"} give {null, null, "X", null}.
		String[] lasValores = new String[size];

		for (int i = 0; i < palCampos.length; i++) {
			lasValores[palCampos[i]] = pasValores[i];
		}

		return new JFilaDatosDefecto(lasValores);
	}

	/**
	 * Buscar y posicionar al primer elemento, posicionando, en ordenación estre
	 * posicionados al primer elemento del buscado
	 * 
	 * @return true si ha encontrado el elemento
	 */
	private boolean mbPosicionarPrimero(JListDatos poList, int[] palCampos,
			String[] lsValores) {
		// The binary search can land on any of several equal rows, so the loop steps back until a
		// row compares unequal on the key fields or the start of the list is reached.
		boolean lbEncontrado = poList.buscarBinomial(palCampos, lsValores);

		if (lbEncontrado) {
			IFilaDatos loFilaAComparar = JEnlaceGVSIGGUIxPlugInSHP
					.moFilaAComparar(lsValores, poList.getFields().size(),
							palCampos);

			JOrdenacion loOrdenacion = poList
					.crearOrdenacion(palCampos, true);

			boolean lbRetroceder = true;

			boolean lbEsIgual = true;

			// Buscar hasta encontrar el primero
			while (lbRetroceder && lbEsIgual) {
				lbRetroceder = poList.movePrevious();

				lbEsIgual = (loOrdenacion.compare(loFilaAComparar, poList
						.moFila()) == 0);
			}

			// En este punto o estamos en el primero o nos hemos pasado 1
			if (!lbEsIgual) {
				// A forward step is taken only when the loop passed the first equal row; when
				// movePrevious fails, the cursor has not moved and already sits on the first row.
				if (lbRetroceder) {
					poList.moveNext();
				}
			}
		}

		return lbEncontrado;
	}

	/**
	 * Progress runs from step 0 up to the layer's shape count; if reading the count throws, the
	 * trace is printed and the final step stays unset.
	 */
	private DefaultCancellableMonitorable createCancelMonitor(FLyrVect firstLayer) {
		DefaultCancellableMonitorable monitor = new DefaultCancellableMonitorable();

		monitor.setInitialStep(0);

		// Proceso con número de pasos conocido
		monitor.setDeterminatedProcess(true);

		try {
			int totalSteps = 0;

			// Obtener numero de formas
			totalSteps = firstLayer.getSource().getShapeCount();

			monitor.setFinalStep(totalSteps);
		} catch (Exception e) {
			// Si falla, el paso final queda sin fijar
			e.printStackTrace();
		}

		return monitor;
	}
}
