package converter;

import java.util.Collections;
import java.util.List;

/**
 * The converter classes the database requires.
 */
public final class ConverterFactory {
    private ConverterFactory() {
    }

    public static List<Class<?>> createConverter() {
        return Collections.<Class<?>>singletonList(ConfigTypeConverter.class);
    }
}
