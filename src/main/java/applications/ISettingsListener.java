/*
 * Callback that SettingsDialog calls with its shared Settings after OK.
 */
package applications;

public interface ISettingsListener
{
	public abstract void applyNewSettings(Settings newSettings);
}
