package converter;

/**
 * Type converters for app_config; its columns are plain TEXT and INTEGER, so none are declared yet.
 */
public final class ConfigTypeConverter {
}
