package applications;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;

import org.junit.Test;

public class StartTest extends GuiTest
{
	@Test
	public void mainWindowHasTitleAndFourMenus() throws Exception
	{
		GuiApplication app = startApplication();
		List<String> menus = onEdt(() -> {
			List<String> texts = new ArrayList<String>();
			for (Component c : app.getJMenuBar().getComponents())
				texts.add(((JMenu)c).getText());
			return texts;
		});
		assertEquals(List.of("File", "View", "Image effects", "Configuration"), menus);
		assertEquals("JFXLibrary Gui Application", app.getTitle());
	}
}
