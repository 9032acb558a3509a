package applications;

import gui.AbstractImageEffectPanel;
import gui.AbstractPropertiesPanel;
import gui.ImageEffectInternalFrame;
import gui.PropertiesInternalFrame;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Vector;

import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.filechooser.FileNameExtensionFilter;

import standard.ImageSequence;

/**
 * A GUI to this library. Panels for editing image effects are
 * {@link AbstractImageEffectPanel} objects and their properties are shown in
 * {@link AbstractPropertiesPanel} objects.
 * Saving of effect images is provided by this class, while the image itself
 * is returned by the effect panel via
 * {@link AbstractImageEffectPanel#getEffectImageForSaving(SaveOptions)}.
 */

public class GuiApplication extends JFrame implements ISettingsListener
{
	// The language properties taken from the current settings.
	private LanguageProperties m_pLanguageProperties = null;

	// The component used for creating internal frames.
	private JDesktopPane m_pDesktop;

	// The main menu.
	private GuiApplicationMenu m_pMenu;

	// The currently existing drawing frames.
	Vector<ImageEffectInternalFrame> m_pInternalFrames = null;

	// The currently built effect frame
	ImageEffectInternalFrame m_pCurrentInternalFrame = null;

	// The frame for the properties
	PropertiesInternalFrame m_pPropertiesFrame = null;

	// The dialog for changing and viewing the settings.
	SettingsDialog m_pSettingsDialog = null;

	// The algorithm-dependent panel used.
	AbstractImageEffectPanel m_pCurrentImageEffectPanel = null;

	// The properties panel that is currently used.
	AbstractPropertiesPanel m_pCurrentPropertiesPanel = null;

	public GuiApplication()
	{
		m_pMenu = new GuiApplicationMenu(this);
		setJMenuBar(m_pMenu.getMenuBar());
		setLayout(new BorderLayout());

		// init the settings dialog.
		try
		{
			// If this fails the field stays null and the later calls on the dialog in this
			// constructor throw.
			m_pSettingsDialog = new SettingsDialog(this);
			m_pSettingsDialog.addSettingsListener(this);
			m_pSettingsDialog.addSettingsListener(m_pMenu);
		}
		catch(Exception e) { e.printStackTrace(); }

		// The window starts 50 pixels in from each screen edge, e.g. 1820 by 980 on a 1920 by 1080
		// screen, and is then maximized.
		int offset = 50;
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setBounds(offset,offset,screenSize.width-offset*2,screenSize.height-offset*2);
		setExtendedState(MAXIMIZED_BOTH);
		

		// import the new settings to all necessary objects.
		applyNewSettings(SettingsDialog.getSettings());
		// The menu is given the settings directly because the listener registration above only
		// covers later changes.
		m_pMenu.applyNewSettings(SettingsDialog.getSettings());

		// if this is the first start then show the start dialog.
		if(m_pSettingsDialog.needsInitialization())
		{
			// show the settings dialog.
			m_pSettingsDialog.setVisible(true);
		}
	}

	/**
	 * If we want to manipulate the effects panels of the internal frames then
	 * the currently used frame has to be set via this method.
	 *
	 * @param currentFrame see at {@link #m_pCurrentInternalFrame}.
	 */

	public void setCurrentEffectPanel(ImageEffectInternalFrame currentFrame)
	{
		// A null frame leaves the current frame unchanged.
		if(currentFrame == null)
			return;

		m_pCurrentInternalFrame = currentFrame;
	}

	/**
	 * Called when the settings have changed.
	 *
	 * @param newSettings The new settings.
	 */

	@Override
	public void applyNewSettings(Settings newSettings)
	{
		if(newSettings == null)
			return;

		// This must run before any title or error dialog is built, since those read this field.
		m_pLanguageProperties = newSettings.getLanguageProperties();

		// set the title of the application.
		setTitle(m_pLanguageProperties.getProperty("AppName"));
	}

	/**
	 * Shows the given image effect panel in the center of the frame.
	 *
	 * @param effectName The name of the effect that has been built.
	 * @param newPropertiesPanel The image effect panel that has been built.
	 */

	public void setImageEffectPanel(String effectName,
		AbstractImageEffectPanel newPropertiesPanel)
	{
		// we don't want it
		if(newPropertiesPanel == null)
			return;

		// set the effect name if it hasn't been set so far.
		if(effectName == null)
			effectName = "";
		// The trimmed name becomes the suffix of the window title, e.g. "AppName - Julia set".
		effectName = effectName.trim();

		// remove the previous effect panel, which no longer listens to the settings.
		if(m_pCurrentImageEffectPanel != null)
		{
			remove(m_pCurrentImageEffectPanel);
			m_pSettingsDialog.removeSettingsListener(m_pCurrentImageEffectPanel);
		}

		// the new drawing contents.
		add(newPropertiesPanel,BorderLayout.CENTER);
		// The old panel is removed first so only one panel occupies the center region.
		m_pCurrentImageEffectPanel = newPropertiesPanel;

		// now repaint the frame so the new contents get visible.
		m_pCurrentImageEffectPanel.revalidate();

		// set the title of the frame suitable to the drawing.
		setTitle(m_pLanguageProperties.getProperty("AppName") + " - " +
			effectName);

		// set the properties panel
		setPropertiesPanel(m_pCurrentImageEffectPanel.getPropertiesPanel());

		// listen to it since new setting could arise from there.
		m_pSettingsDialog.addSettingsListener(m_pCurrentImageEffectPanel);
	}

	/**
	 * Set the given panel as the properties panel and add it to the
	 * bottom of the frame.
	 *
	 * @param newPropertiesPanel The new properties panel.
	 */

	public void setPropertiesPanel(
		AbstractPropertiesPanel newPropertiesPanel)
	{
		// A null panel keeps the current properties panel.
		if(newPropertiesPanel == null)
			return;

		// remove the previous panel, which no longer listens to the settings.
		if(m_pCurrentPropertiesPanel != null)
		{
			remove(m_pCurrentPropertiesPanel);
			m_pSettingsDialog.removeSettingsListener(m_pCurrentPropertiesPanel);
		}

		// set the new properties panel.
		m_pCurrentPropertiesPanel = newPropertiesPanel;
		add(m_pCurrentPropertiesPanel, BorderLayout.SOUTH);
		// Visibility follows the view menu check box, so a new panel stays hidden if the user
		// switched properties off.
		m_pCurrentPropertiesPanel.setVisible(m_pMenu.showProperties());

		// repaint the new contents.
		m_pCurrentPropertiesPanel.revalidate();

		// if the panel should listen to settings as well.
		m_pSettingsDialog.addSettingsListener(m_pCurrentPropertiesPanel);
	}

	/**
	 * When this method is called then the current effect image will be saved.
	 */

	public void saveCurrentEffectImage()
	{
		// Without an effect panel there is no image, so an error dialog is shown instead.
		if(m_pCurrentImageEffectPanel == null)
		{
			JOptionPane.showMessageDialog(this,
				m_pLanguageProperties.getProperty("Error.NoImageToSave"),
				m_pLanguageProperties.getProperty("Error"),
				JOptionPane.ERROR_MESSAGE);
			return;
		}

		// the dialog for the save options.
		SaveOptionsDialog saveDialog =
			new SaveOptionsDialog(this,
				m_pCurrentImageEffectPanel.getSaveOptions());

		// The dialog may decide it has nothing to ask; aborted() is still checked afterwards.
		if(saveDialog.shouldBeShown())
			saveDialog.setVisible(true);

		// if the user canceled the dialog then don't save anything.
		if(saveDialog.aborted())
			return;

		// get the image; on failure show the language-dependent error message.
		BufferedImage image = null;
		try
		{
			image = m_pCurrentImageEffectPanel.getEffectImageForSaving(saveDialog.getSaveOptions());
		}
		catch(Exception e)
		{
			// The exception message is used as a language key, so panels must throw with a key
			// such as the fractal save exception key, not with display text.
			String exceptionKey = e.getMessage();
			String exceptionCaption = m_pLanguageProperties.getProperty("Error");
			String languageDependentException = 
				m_pLanguageProperties.getProperty(exceptionKey);
				
			JOptionPane.showMessageDialog(this,
				languageDependentException,
				exceptionCaption,
				JOptionPane.ERROR_MESSAGE);

			return;
		}

		// init the file chooser
		JFileChooser chooser = new JFileChooser();
		FileNameExtensionFilter filter =
			new FileNameExtensionFilter("Image files",
				"png", "bmp","gif","jpg","jpeg" );
		chooser.setFileFilter(filter);

		// read the last target directory from the settings.
		File currentDirectory = null;
		Settings appSettings = SettingsDialog.getSettings();
		try
		{
			// A missing directory setting leaves the chooser at its default directory.
			currentDirectory = new File(appSettings.getProperty("StoreImage.directory"));
		}
		catch(Exception ignore)
		{
		}
		chooser.setCurrentDirectory(currentDirectory);

		// get the file name(!) from the properties panel.
		String fileName = null;
		if(m_pCurrentPropertiesPanel != null)
			fileName = m_pCurrentPropertiesPanel.getFileName();
		if(fileName != null)
			chooser.setSelectedFile(new File(fileName));

		// now show the save dialog.
		try
		{
			// Only an approved dialog saves the image and records its directory for the next save.
			if(chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION)
			{
				// and save the selected image; a file that could not be written is an error.
				if(!ImageSequence.saveImage(image,
							chooser.getSelectedFile()))
					throw new Exception(m_pLanguageProperties.getProperty("Error.ImageNotSaved"));

				// finally set the last target directory setting.
				appSettings.setProperty("StoreImage.directory",
					chooser.getCurrentDirectory().getAbsolutePath());
				// The settings are written to the settings file right away so the directory
				// survives a restart.
				appSettings.store(SettingsDialog.SETTINGS_PROPERTY_FILE);
			}
		}
		catch (Exception e)
		{
			// The user is told of a failed save, of the image or of the settings file.
			e.printStackTrace();
			JOptionPane.showMessageDialog(this,
				e.getMessage(),
				m_pLanguageProperties.getProperty("Error"),
				JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * used by the internal menu.
	 */

	public void showSettingsDialog()
	{
		try
		{
			// show the settings dialog and allow the user to change the settings.
			m_pSettingsDialog.setVisible(true);
		}
		catch(Exception e) { e.printStackTrace(); }
	}

	/**
	 * used by the internal menu.
	 *
	 * @param state the new state for the property panel visibility.
	 */

	public void showPropertiesPanel(boolean state)
	{
		// Before any effect is chosen there is no panel and the call does nothing.
		if(m_pCurrentPropertiesPanel != null)
			m_pCurrentPropertiesPanel.setVisible(state);
	}

	/**
	 * Create a new internal frame for the application.
	 *
	 * @param title The name of the frame.
	 * @param panel The panel to be shown in the new frame.
	 */

	private void createFrame(String title, AbstractImageEffectPanel panel)
	{
		// don't create new frames if no drawing panel was set.
		if(panel == null)
			return;

		// create the vector for handling a number of internal frames
		// if this was the first frame created here.
		if(m_pInternalFrames == null)
			m_pInternalFrames = new Vector<ImageEffectInternalFrame>();

		// create a new internal frame.
		ImageEffectInternalFrame window = new ImageEffectInternalFrame(title,
			panel, m_pPropertiesFrame, this);

		// set the size of the window minus the properties window size minus
		// some pixels for the menu.
		window.setSize(new Dimension(getWidth() - m_pPropertiesFrame.getSize().width, getHeight()-100));
		// New frames open at the top left of the desktop.
		window.setLocation(0,0);
		window.setVisible(true);

		// try to add the frame to the desktop pane.
		try
		{
			// The frame is kept in the list even if adding or selecting it fails.
			m_pDesktop.add(window);
			window.setSelected(true);
		}
		catch(Exception ignore) { }

		// add the frame to the vector with the frames.
		m_pInternalFrames.add(window);
	}

	/**
	 * Starts the gui application frame.
	 *
	 * @param args the command line arguments, not used.
	 */

	public static void main(String[] args)
	{
		// Failing to set the system look and feel keeps the default one.
		try
		{
			// use the system dependent look and feel.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch(Exception ignore) { }

		// run the gui application.
		GuiApplication application = new GuiApplication();
		// Closing the main window ends the whole process.
		application.setDefaultCloseOperation(EXIT_ON_CLOSE);
		application.setVisible(true);
	}
}
