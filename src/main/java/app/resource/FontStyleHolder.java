/*
 * SupportBase subclass that only passes 0 to the parent constructor.
 */
package app.resource;

import support.SupportBase;

public final class FontStyleHolder extends SupportBase {

	public FontStyleHolder() {
		super(0);
	}

}
