/*
 * Builds the application's menu bar and turns menu clicks into calls on the owning GuiApplication.
 * The constructor creates every menu and item without text and registers this object as the
 * listener on each item. actionPerformed finds the clicked item by comparing the event source.
 * Exit, settings, save and view-toggle are handled directly. Every effect item creates a new
 * effect panel and passes it, with the action command as its name, to setImageEffectPanel. The
 * labels stay empty until applyNewSettings fills them from the language properties, which
 * GuiApplication's constructor does right after building the menu.
 */
package applications;

import color.ColorTransition;
import color.GrayscaleReduction;
import color.NoiseGenerator;

import drawing.BrickTexture;
import drawing.Network;

import gui.AbstractImageEffectPanel;
import gui.SimpleImageEffectPanel;
import gui.drawing.StarsPanel;
import gui.fractals.JuliaSetPanel;
import gui.fractals.JuliaSetWithMandelbrotPanel;
import gui.fractals.MandelbrotSetPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import transformation.ImageResize;

import transparency.ImageTransition;

/**
 * The menu for the {@link GuiApplication} because it's too big when being in the
 * same class.
 */

public class GuiApplicationMenu
	implements ActionListener, ISettingsListener
{
	/* The menu itself.
	 */
	private JMenuBar m_pMenuBar;

	/**
	 * Menus are created without text here; their visible labels are set only in applyNewSettings.
	 */
	private JMenu m_pFileMenu;
	private JMenu m_pViewMenu; 
	private JMenu m_pImageEffectMenu;
	private JMenu m_pFractalsMenu;
	private JMenu m_pTransformationMenu;
	private JMenu m_pDrawingMenu;
	private JMenu m_pColorMenu;
	private JMenu m_pConfigurationMenu;
	private JMenu m_pTransparencyMenu;

	/**
	 * Each item has this object as its listener, and actionPerformed tells them apart by the event
	 * source, not by the label text.
	 */
	private JMenuItem m_pSaveMenu;
	private JMenuItem m_pExitMenu;
	private JMenuItem m_pMandelbrotSet;
	private JMenuItem m_pJuliaSet;
	private JMenuItem m_pJuliaSet2;
	private JMenuItem m_pStars;
	private JMenuItem m_pNetwork;
	private JMenuItem m_pSettingsMenu;
	private JMenuItem m_pGrayscaleReduction;
	private JMenuItem m_pColorTransition;
	private JMenuItem m_pBrickTexture;
	private JMenuItem m_pResizeMenu;
	private JMenuItem m_pNoiseGenerator;
	private JMenuItem m_pImageTransition;

	/**
	 * The selected state of this checkbox decides whether the properties panel is shown.
	 */
	private JCheckBoxMenuItem m_pViewPropertiesFrame;

	/* The application itself.
	 */
	private GuiApplication m_pApplication;


	/**
	 * The constructor. Create some menus and insert them into
	 * the menu bar.
	 *
	 * @param application The application that uses this menu.
	 *
	 * @see GuiApplication
	 */

	public GuiApplicationMenu(GuiApplication application)
	{
		// set the application. If it is null the menu actions do nothing.
		m_pApplication = application;

		/* --- Menu init --- */
		m_pMenuBar = new JMenuBar();

		// \file\save image
		m_pFileMenu = new JMenu();
		// Ctrl+S triggers the same save action as clicking the item.
		m_pSaveMenu = new JMenuItem();
		m_pSaveMenu.setAccelerator(KeyStroke.getKeyStroke(
			KeyEvent.VK_S, ActionEvent.CTRL_MASK));
		m_pSaveMenu.addActionListener(this);
		m_pFileMenu.add(m_pSaveMenu);

		// \file\exit
		m_pExitMenu = new JMenuItem();
		m_pExitMenu.addActionListener(this);
		// The separator keeps Exit visually apart from Save.
		m_pFileMenu.addSeparator();
		m_pFileMenu.add(m_pExitMenu);

		// \view\propertiesframe
		m_pViewMenu = new JMenu();
		m_pViewPropertiesFrame = new JCheckBoxMenuItem();
		// The checkbox starts selected, so the properties panels added by setPropertiesPanel are
		// visible unless the user turns them off.
		m_pViewPropertiesFrame.setSelected(true);
		m_pViewPropertiesFrame.addActionListener(this);
		m_pViewMenu.add(m_pViewPropertiesFrame);

		// \imageEffect
		m_pImageEffectMenu = new JMenu();

		// \imageEffect\transformation
		m_pTransformationMenu = new JMenu();
		m_pResizeMenu = new JMenuItem();
		m_pResizeMenu.addActionListener(this);
		m_pTransformationMenu.add(m_pResizeMenu);
		// Submenus are nested under the image effect menu, and only that menu is added to the bar.
		m_pImageEffectMenu.add(m_pTransformationMenu);

		// \imageEffect\fractals
		m_pFractalsMenu = new JMenu();
		m_pMandelbrotSet = new JMenuItem();
		m_pMandelbrotSet.addActionListener(this);
		m_pFractalsMenu.add(m_pMandelbrotSet);
		m_pJuliaSet = new JMenuItem();
		m_pJuliaSet.addActionListener(this);
		m_pFractalsMenu.add(m_pJuliaSet);
		m_pJuliaSet2 = new JMenuItem();
		m_pJuliaSet2.addActionListener(this);
		m_pFractalsMenu.add(m_pJuliaSet2);
		m_pImageEffectMenu.add(m_pFractalsMenu);

		// \imageEffect\drawing
		m_pDrawingMenu = new JMenu();
		m_pStars = new JMenuItem();
		m_pStars.addActionListener(this);
		m_pDrawingMenu.add(m_pStars);
		m_pNetwork = new JMenuItem();
		m_pNetwork.addActionListener(this);
		m_pDrawingMenu.add(m_pNetwork);
		m_pBrickTexture = new JMenuItem();
		m_pBrickTexture.addActionListener(this);
		m_pDrawingMenu.add(m_pBrickTexture);
		m_pImageEffectMenu.add(m_pDrawingMenu);

		// \imageEffect\colors
		m_pColorMenu = new JMenu();

		// \imageEffect\colors\grayscales
		m_pGrayscaleReduction = new JMenuItem();
		m_pGrayscaleReduction.addActionListener(this);
		m_pColorMenu.add(m_pGrayscaleReduction);

		// \imageEffect\colors\colorTransition
		m_pColorTransition = new JMenuItem();
		m_pColorTransition.addActionListener(this);
		m_pColorMenu.add(m_pColorTransition);
		
		// \imageEffect\colors\Noise generator
		m_pNoiseGenerator = new JMenuItem();
		m_pNoiseGenerator.addActionListener(this);
		m_pColorMenu.add(m_pNoiseGenerator);		

		m_pImageEffectMenu.add(m_pColorMenu);
		
		// \imageEffect\transparency
		m_pTransparencyMenu = new JMenu();
		
		// \imageEffect\transparency\imageTransition
		m_pImageTransition = new JMenuItem();
		m_pImageTransition.addActionListener(this);
		m_pTransparencyMenu.add(m_pImageTransition);
		
		m_pImageEffectMenu.add(m_pTransparencyMenu);

		// \configuration
		m_pConfigurationMenu = new JMenu();
		m_pSettingsMenu = new JMenuItem();
		m_pSettingsMenu.addActionListener(this);
		m_pConfigurationMenu.add(m_pSettingsMenu);

		// The bar has four top-level menus in this order; the effect submenus reach the bar only
		// through m_pImageEffectMenu.
		m_pMenuBar.add(m_pFileMenu);
		m_pMenuBar.add(m_pViewMenu);
		m_pMenuBar.add(m_pImageEffectMenu);
		m_pMenuBar.add(m_pConfigurationMenu);
	}

	/**
	 * @return The menu bar that has to be added to the main jframe component.
	 */

	public JMenuBar getMenuBar()
	{
		// Always returns the same bar built in the constructor.
		return m_pMenuBar;
	}

	/**
	 * @return True iff the view menu item for showing the properties panel is selected.
	 */

	public boolean showProperties()
	{
		// GuiApplication reads this when it installs a new properties panel, so the new panel
		// takes over the current checkbox state.
		return m_pViewPropertiesFrame.isSelected();
	}

	/**
	 * @param event The event that occurred from the menu.
	 */

	@Override
	public void actionPerformed(ActionEvent event)
	{
		// If no action command was set on an item, Swing returns the item's text, so the command
		// is the current localized label of the clicked item.
		String command = event.getActionCommand();
		Object sourceObject = event.getSource();

		// Without an application there is nothing to forward to, so every click is ignored.
		if(m_pApplication == null)
			return;

		/* now execute the command of the selected menu item.
		 */
		if(sourceObject.equals(m_pExitMenu))
			System.exit(0);

		// Non-effect commands return early so they never reach setImageEffectPanel at the end.
		if(sourceObject.equals(m_pSettingsMenu))
		{
			m_pApplication.showSettingsDialog();
			return;
		}

		if(sourceObject.equals(m_pSaveMenu))
		{
			m_pApplication.saveCurrentEffectImage();
			return;
		}

		if(sourceObject.equals(m_pViewPropertiesFrame))
		{
			m_pApplication.showPropertiesPanel(m_pViewPropertiesFrame.isSelected());
			return;
		}

		// This stays null if the source matches none of the effect items; setImageEffectPanel
		// returns at once on a null panel, so such a click has no effect.
		AbstractImageEffectPanel newEffectPanel = null;

		// Each click builds a fresh panel, so opening the same effect twice replaces the old panel
		// instead of reusing it.
		if(sourceObject.equals(m_pMandelbrotSet))
			newEffectPanel = new MandelbrotSetPanel();
		else if(sourceObject.equals(m_pJuliaSet))
			newEffectPanel = new JuliaSetPanel();
		else if(sourceObject.equals(m_pJuliaSet2))
			newEffectPanel = new JuliaSetWithMandelbrotPanel();
		else if(sourceObject.equals(m_pStars))
			newEffectPanel = new StarsPanel();
		else if(sourceObject.equals(m_pNetwork))
			newEffectPanel = new SimpleImageEffectPanel(new Network());
		else if(sourceObject.equals(m_pBrickTexture))
			newEffectPanel = new SimpleImageEffectPanel(new BrickTexture());
		else if(sourceObject.equals(m_pGrayscaleReduction))
			newEffectPanel = new SimpleImageEffectPanel(new GrayscaleReduction());
		else if(sourceObject.equals(m_pColorTransition))
			newEffectPanel = new SimpleImageEffectPanel(new ColorTransition());
		else if(sourceObject.equals(m_pNoiseGenerator))
			newEffectPanel = new SimpleImageEffectPanel(new NoiseGenerator());
		else if(sourceObject.equals(m_pResizeMenu))
			newEffectPanel = new SimpleImageEffectPanel(new ImageResize());
		else if(sourceObject.equals(m_pImageTransition))
			newEffectPanel = new SimpleImageEffectPanel(new ImageTransition());

		// The command becomes the effect name: it is trimmed and the frame title is set to the app
		// name, " - " and that name.
		m_pApplication.setImageEffectPanel(command,newEffectPanel);
	}

	/**
	 * Implementation of the {@link ISettingsListener} interface. Get the new
	 * language properties and update the labels in this component according to it.
	 *
	 * @param settings The new set of settings.
	 */

	@Override
	public void applyNewSettings(Settings settings)
	{
		// A null settings object leaves the current labels unchanged.
		if(settings == null)
			return;

		// update the label names.
		LanguageProperties language = settings.getLanguageProperties();
		// Each label is looked up by a fixed key in the language properties, so renaming a key
		// here requires the same key in the language files.
		m_pFileMenu.setText(language.getProperty("FileMenu"));
		m_pSaveMenu.setText(language.getProperty("SaveImage"));
		m_pExitMenu.setText(language.getProperty("Exit"));

		m_pViewMenu.setText(language.getProperty("ViewMenu"));
		m_pViewPropertiesFrame.setText(
			language.getProperty("ViewPropertiesFrame"));
		m_pImageEffectMenu.setText(language.getProperty("ImageEffectMenu"));

		m_pTransformationMenu.setText(language.getProperty("TransformationMenu"));
		m_pResizeMenu.setText(language.getProperty("ResizeMenu"));

		m_pFractalsMenu.setText(language.getProperty("FractalsMenu"));
		m_pMandelbrotSet.setText(language.getProperty("MandelbrotSetMenu"));
		m_pJuliaSet.setText(language.getProperty("JuliaSetMenu"));
		m_pJuliaSet2.setText(language.getProperty("JuliaSet2Menu"));

		m_pDrawingMenu.setText(language.getProperty("DrawingMenu"));
		m_pStars.setText(language.getProperty("StarsMenu"));
		m_pNetwork.setText(language.getProperty("NetworkMenu"));
		m_pBrickTexture.setText(language.getProperty("BrickTextureMenu"));

		m_pColorMenu.setText(language.getProperty("ColorMenu"));
		m_pGrayscaleReduction.setText(
			language.getProperty("GrayscaleReductionMenu"));
		m_pColorTransition.setText(
			language.getProperty("ColorTransitionMenu"));
		m_pNoiseGenerator.setText(
			language.getProperty("NoiseGeneratorMenu"));
			
		// The transparency labels are set here even though m_pTransparencyMenu is nested under the
		// image effect menu.
		m_pTransparencyMenu.setText(language.getProperty("TransparencyMenu"));
		m_pImageTransition.setText(language.getProperty("ImageTransitionMenu"));

		m_pConfigurationMenu.setText(language.getProperty("ConfigurationMenu"));
		// The settings item label is set last; the menus keep these texts until the next settings
		// change.
		m_pSettingsMenu.setText(language.getProperty("SettingsMenu"));

	}
}
