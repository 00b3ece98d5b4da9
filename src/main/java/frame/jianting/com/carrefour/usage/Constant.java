/*
 * Paging defaults, network timeouts in milliseconds (15000 and 30000), and a service phone that
 * DataInitSingleton may overwrite.
 */
package frame.jianting.com.carrefour.usage;

public class Constant {
    public static final int COMMON_LIST_PAGE_FIRST_NO = 0;
    public static final int COMMON_LIST_PAGE_SIZE = 10;
    public static int TIMEOUT=15*1000;
    public static int TIMEOUT_30=30*1000;
    public static String SERVICEPHONE="4000-123-456";
}
