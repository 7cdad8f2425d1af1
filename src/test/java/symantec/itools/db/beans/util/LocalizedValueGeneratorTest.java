/*
 * Checks LocalizedValueGenerator under several locales, and that each package's resource bundles
 * carry the same keys in German, French and Japanese. The generator reads the locale once, so
 * call() loads a fresh copy of the class under each locale and invokes it by reflection.
 */
package symantec.itools.db.beans.util;

import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Locale;
import java.util.ResourceBundle;
import org.junit.Test;

public class LocalizedValueGeneratorTest {

    /** Calls the generator as loaded fresh under the locale, since it reads the locale once. */
    static Object call(Locale locale, String method, Object arg, Integer type) throws Exception {
        Locale old = Locale.getDefault();
        Locale.setDefault(locale);
        // A loader with the platform loader as parent finds the class only at its own code source.
        // It defines a new copy whose static state sees the locale set just above.
        try (URLClassLoader loader = new URLClassLoader(new URL[] {
                LocalizedValueGenerator.class.getProtectionDomain().getCodeSource().getLocation() },
                ClassLoader.getPlatformClassLoader())) {
            Class c = loader.loadClass(LocalizedValueGenerator.class.getName());
            // A null type selects the one-argument formatValue; any other value selects a parse
            // method that takes a String and a java.sql.Types code.
            return type == null ? c.getMethod(method, Object.class).invoke(null, arg)
                : c.getMethod(method, String.class, int.class).invoke(null, arg, type);
        } finally {
            // The locale is restored even when the call throws, so later tests keep their locale.
            Locale.setDefault(old);
        }
    }

    @Test
    public void formatsAndParsesNumbersDatesAndTimesPerLocale() throws Exception {
        // German output uses a decimal comma and no grouping separator, so 1234.5 becomes
        // "1234,5".
        assertEquals("1234,5", call(Locale.GERMANY, "formatValue", new BigDecimal("1234.5"), null));
        assertEquals("1234.5", call(Locale.US, "formatValue", new BigDecimal("1234.5"), null));
        // Parsing accepts German grouping, so "1.234,5" gives 1234.5.
        assertEquals("1234.5", call(Locale.GERMANY, "parseNumberValue", "1.234,5", Types.DECIMAL).toString());
        assertEquals("98765,4321", call(Locale.FRANCE, "formatValue", Double.valueOf(98765.4321), null));
        assertEquals(Double.valueOf(2.5), call(Locale.FRANCE, "parseNumberValue", "2,5", Types.DOUBLE));
        // The French input groups thousands with a narrow no-break space.
        assertEquals(new BigDecimal("2718.28"), call(Locale.FRANCE, "parseNumberValue", "2\u202f718,28", Types.DECIMAL));
        // All 19 digits survive, so the value is not squeezed through a double.
        assertEquals("12345678901234567.89", call(Locale.US, "formatValue", new BigDecimal("12345678901234567.89"), null));
        assertEquals(new BigDecimal("12345678901234567.89"),
            call(Locale.US, "parseNumberValue", "12345678901234567.89", Types.DECIMAL));
        assertEquals("31. Januar 2020", call(Locale.GERMANY, "formatValue", Date.valueOf("2020-01-31"), null));
        assertEquals(Date.valueOf("2020-01-31").getTime(),
            ((java.util.Date) call(Locale.GERMANY, "parseDateValue", "31.01.2020", Types.DATE)).getTime());
        assertEquals(Time.valueOf("10:30:00").getTime(),
            ((java.util.Date) call(Locale.FRANCE, "parseDateValue", "10:30:00", Types.TIME)).getTime());
        assertEquals(Timestamp.valueOf("2020-01-31 10:30:00").getTime(),
            ((java.util.Date) call(Locale.JAPAN, "parseDateValue", "2020/01/31 10:30:00", Types.TIMESTAMP)).getTime());
        try {
            // Under the INTEGER type the fraction in "12,5" is rejected. Reflection wraps the
            // exception, so its German message is read from the cause.
            call(Locale.GERMANY, "parseNumberValue", "12,5", Types.INTEGER);
            fail();
        } catch (java.lang.reflect.InvocationTargetException e) {
            assertEquals("Analysierungsausnahme bei Konvertierung von String nach Zahl.", e.getCause().getMessage());
        }
    }

    @Test
    public void eachPackageHasItsGermanFrenchAndJapaneseMessages() {
        String[] bundles = { "jdbc.JdbcResource", "util.UtilResource", "binding.BindingResource",
            "qbe.QBEResource", "brl.BRLResource" };
        Locale[] locales = { Locale.GERMAN, Locale.FRENCH, Locale.JAPANESE };
        // Each bundle must resolve to the exact locale asked for, not fall back, and must hold the
        // same key set as the root bundle.
        for (int i = 0; i < bundles.length; i++) {
            String name = "symantec.itools.db.beans." + bundles[i];
            ResourceBundle base = ResourceBundle.getBundle(name, Locale.ROOT);
            for (int j = 0; j < locales.length; j++) {
                ResourceBundle b = ResourceBundle.getBundle(name, locales[j]);
                assertEquals(name, locales[j], b.getLocale());
                assertEquals(name + "_" + locales[j], base.keySet(), b.keySet());
            }
        }
    }
}
