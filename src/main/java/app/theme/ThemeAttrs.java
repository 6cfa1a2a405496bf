/*
 * Holds two public static arrays of numeric attribute ids; the abstract class has no other
 * members.
 */
package app.theme;

public abstract class ThemeAttrs
{
    public static final int[] primaryAttrIds = new int[] {2130903371, 2130903491};
    public static final int[] secondaryAttrIds = new int[] {16842931, 2130903377, 2130903378,
                                                            2130903379, 2130903382,
                                                            2130903383, 2130903384};
}
