/*
 * Four int constants from 2131296256 to 2131296259, rising with alphabetical name order.
 */
package app.resources;

public final class ExtraIdConstants {
    public static final int siyuan = 2131296258;
    public static final int siyuan2 = 2131296259;
    public static final int placeholder_char = 2131296257;
    public static final int cover_empty = 2131296256;

}
