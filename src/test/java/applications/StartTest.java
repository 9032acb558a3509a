/*
 * Checks that a freshly started main window has its title and the four top-level menus in order.
 */
package applications;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

public class StartTest extends GuiTest
{
	@Test
	public void mainWindowHasTitleAndFourMenus() throws Exception
	{
		GuiApplication app = startApplication();
		assertEquals(List.of("File", "View", "Image effects", "Configuration"), menuTexts(app));
		assertEquals("JFXLibrary Gui Application", app.getTitle());
	}
}
