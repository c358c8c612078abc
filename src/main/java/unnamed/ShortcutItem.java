package unnamed;

/**
 * Shortcut 목록 리스트에 들어갈 아이템 구조체
 */
final public class ShortcutItem {
	/**
	 * Drawable resource id shown as the row icon.
	 */
	public int iconResId;
	public String title;
	public String subtitle;
	
	public ShortcutItem(String title, String subtitle, int iconResId) {
		this.title = title;
		this.subtitle = subtitle;
		this.iconResId = iconResId;
	}
}
