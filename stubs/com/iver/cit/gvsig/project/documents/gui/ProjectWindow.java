// Stand-in for gvSIG 1.x (not gvSIG): the project manager window; its model is the Project.
package com.iver.cit.gvsig.project.documents.gui;

import com.iver.andami.ui.mdiManager.IWindow;
import com.iver.andami.ui.mdiManager.WindowInfo;
import com.iver.cit.gvsig.project.Project;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class ProjectWindow extends JPanel implements IWindow {
	private final Project project;

	public ProjectWindow(Project project) {
		super(new BorderLayout());
		this.project = project;
		add(new JLabel("Proyecto"), BorderLayout.NORTH);
	}

	public Object getWindowModel() {
		return project;
	}

	public WindowInfo getWindowInfo() {
		WindowInfo wi = new WindowInfo(WindowInfo.RESIZABLE | WindowInfo.ICONIFIABLE);
		wi.setWidth(300);
		wi.setHeight(200);
		wi.setTitle("Gestor de proyectos");
		return wi;
	}
}
