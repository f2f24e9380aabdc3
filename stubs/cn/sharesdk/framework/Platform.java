/* Stand-in for the ShareSDK social sharing service: a platform shared to, and what is shared there. */
package cn.sharesdk.framework;

public class Platform {
	public static final int ACTION_SHARE = 9;

	private final String name;

	public Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public static class ShareParams {
		public String title;
		public String text;
		public String titleUrl;
		public String site;

		public void setText(String text) {
			this.text = text;
		}
	}
}
