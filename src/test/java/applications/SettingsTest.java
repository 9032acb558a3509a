/*
 * Checks the settings dialog: on first start it appears, OK applies the chosen language to the
 * menus and writes it to the settings file, and Abort leaves menus and file unchanged. The file is
 * read straight from disk so the checks do not depend on the application's in-memory state.
 */
package applications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.FileInputStream;
import java.util.List;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JComboBox;

import org.junit.Test;

public class SettingsTest extends GuiTest
{
	private static Properties readSettingsFile() throws Exception
	{
		Properties props = new Properties();
		try (FileInputStream in = new FileInputStream(SettingsDialog.SETTINGS_PROPERTY_FILE))
		{	props.load(in);	}
		return props;
	}

	private static void chooseInSettings(GuiApplication app, String language, String button) throws Exception
	{
		// Opens the dialog through the menu, then picks the language in its first combo box and
		// presses the button whose text matches.
		clickMenu(app, "Configuration", "Settings");
		onEdt(() -> {
			find(app.m_pSettingsDialog, JComboBox.class, c -> true).setSelectedItem(language);
			find(app.m_pSettingsDialog, JButton.class, b -> b.getText().equals(button)).doClick(0);
			return null;
		});
	}

	@Test
	public void firstStartAsksForLanguageAndOkStoresGerman() throws Exception
	{
		GuiApplication app = startApplication();
		// No language is stored yet, so the dialog opens by itself.
		assertTrue(onEdt(() -> app.m_pSettingsDialog.isVisible()));

		chooseInSettings(app, "German", "OK");

		// The menu bar is retranslated at once, without a restart.
		assertEquals(List.of("Datei", "Ansicht", "Bildeffekte", "Konfiguration"), menuTexts(app));
		Settings reread = new Settings(readSettingsFile());
		assertEquals("German", reread.getProperty(Settings.PROP_KEY_LANGUAGE));
		assertFalse(reread.needsInitialization());
		// The reloaded settings also load German language properties, shown by this key's German
		// text.
		assertEquals("Gr\u00f6\u00dfe", reread.getLanguageProperties().getProperty("FractalSet.Size"));
	}

	@Test
	public void abortChangesNothing() throws Exception
	{
		GuiApplication app = startApplication();
		// A different language is chosen before Abort, so any leak of the choice would show.
		chooseInSettings(app, "Austrian", "Abort");

		assertFalse(onEdt(() -> app.m_pSettingsDialog.isVisible()));
		assertEquals("File", onEdt(() -> app.getJMenuBar().getMenu(0).getText()));
		// Abort must not write a language key to the file.
		assertFalse(readSettingsFile().containsKey(Settings.PROP_KEY_LANGUAGE));
	}
}
