package billing;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app store's in-app billing service (not rebuilt here): it answers that the
 * user has bought nothing. Only a test's own call to setPaid marks a package as paid.
 */
public final class InAppBillingService {

    private static final Set<String> paidPackages = ConcurrentHashMap.newKeySet();

    private InAppBillingService() {
    }

    public static boolean hasPurchases(String packageName) {
        return paidPackages.contains(packageName);
    }

    public static void setPaid(String packageName, boolean paid) {
        if (paid) {
            paidPackages.add(packageName);
        } else {
            paidPackages.remove(packageName);
        }
    }
}
