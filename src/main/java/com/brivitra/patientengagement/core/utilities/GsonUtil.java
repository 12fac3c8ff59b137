/*
 * Builds Gson instances that write dates as "/Date(ms)/" text, read that form or ISO-style
 * timestamps, shift AdjustedLocalDate values by the sender's UTC offset, and write null fields.
 * Each getGson call assembles a fresh builder through getBuilder, and getGson(Class) lets an
 * IGsonTypeAdapter implementation add registrations before the instance is created. Both date
 * deserializers share getDateFromJsonElement and differ only in whether the offset is applied.
 * ColorJsonAdapter and ListToMapAdapter are not registered here; callers attach them.
 */
package com.brivitra.patientengagement.core.utilities;

import android.graphics.Color;

import com.brivitra.patientengagement.core.model.AdjustedLocalDate;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility class for handling changes to Gson serialization
 */
public class GsonUtil {

    public static Gson getGson() {
        return getBuilder().create();
    }

    public interface IGsonTypeAdapter {
        void modifyBuilder(GsonBuilder gson);
    }

    /**
     * Implementers are built by reflection through a no-argument constructor; any failure, such as
     * that constructor being private, becomes an IllegalArgumentException naming the class. Other
     * classes are ignored and the default Gson is returned.
     */
    public static Gson getGson(Class<?> customJsonTypeAdapter) {
        if (IGsonTypeAdapter.class.isAssignableFrom(customJsonTypeAdapter)) {
            try {
                GsonBuilder gsonBuilder = getBuilder();
                Constructor<?> jsonSerializer = customJsonTypeAdapter.getDeclaredConstructor();
                IGsonTypeAdapter instance = (IGsonTypeAdapter) jsonSerializer.newInstance();
                instance.modifyBuilder(gsonBuilder);
                return gsonBuilder.create();
            } catch (Exception ex) {
                throw new IllegalArgumentException("Unable to apply custom type adapter " + customJsonTypeAdapter.getName(), ex);
            }
        }
        return getGson();
    }

    private static Date getDateFromJsonElement(JsonElement jsonElement) {
        return getDateFromJsonElement(jsonElement, false);
    }

    private static Date getDateFromJsonElement(JsonElement jsonElement, boolean shouldDeserializeOffset) {
        Date date;
        String input = jsonElement.getAsJsonPrimitive().getAsString();
        // Group 1 holds the signed milliseconds, group 4 the signed offset hours and group 5 its
        // minutes; the offset and the escaped slashes are optional, so "/Date(1000)/" and
        // "\/Date(1000+0130)\/" both match.
        String arrayDateRegex = "\\\\?/Date\\((([+-])?\\d+)(([+-]\\d{2})(\\d{2}))?\\)\\\\?/";
        Pattern pattern = Pattern.compile(arrayDateRegex);
        Matcher matcher = pattern.matcher(input);

        if (!matcher.matches()) {
            //Date is in xsd:dateTime format
            String dateRegex = "yyyy-MM-dd'T'HH:mm:ssZ";
            // Fallback for any other text; Z takes a numeric offset such as -0500, and text that
            // fits neither form raises JsonParseException.
            SimpleDateFormat dateFormat = new SimpleDateFormat(dateRegex, Locale.ENGLISH);
            try {
                date = dateFormat.parse(jsonElement.getAsString());
            } catch (ParseException e) {
                throw new JsonParseException(e);
            }
            return date;
        }
        // matches() covered the whole input, so replacing with "$1" leaves just the signed digits,
        // e.g. "-1000" from "/Date(-1000)/".
        String milliSeconds = matcher.replaceAll("$1");
        long dateMilli = Long.valueOf(milliSeconds);

        if (shouldDeserializeOffset) {
            String hourOffset = matcher.replaceAll("$4");
            String minuteOffset = matcher.replaceAll("$5");
            // An offset group that did not match is replaced by an empty string
            if (!StringUtils.isNullOrEmpty(hourOffset) && !StringUtils.isNullOrEmpty(minuteOffset)) {
                int offsetHour = Integer.parseInt(hourOffset);
                int sign = offsetHour < 0 ? -1 : 1;
                int offsetMinute = sign * Integer.parseInt(minuteOffset);
                TimeZone timeZone = Calendar.getInstance().getTimeZone();
                int localOffsetMilli = timeZone.getOffset(dateMilli);
                // For "/Date(0+0130)/" in a zone at offset 0, (30 + 60) * 60000 = 5400000 ms is
                // added. For "-0230" the sign carries to the minutes: (-30 - 120) * 60000 =
                // -9000000. Subtracting the local offset, read at the original instant, makes
                // local clock fields show the sender's wall time.
                int totalOffsetMilli = (offsetMinute + (offsetHour * 60)) * 60 * 1000;
                dateMilli += (totalOffsetMilli - localOffsetMilli);
            }
        }

        date = new Date(dateMilli);
        return date;
    }

    private static GsonBuilder getBuilder() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Date.class, new DateDeserializer());
        gsonBuilder.registerTypeAdapter(Date.class, new DateSerializer());
        gsonBuilder.registerTypeAdapter(AdjustedLocalDate.class, new AdjustedLocalDateDeserializer());
        // Null fields are written as JSON null instead of being left out.
        gsonBuilder.serializeNulls();
        return gsonBuilder;
    }

    public static class DateSerializer implements JsonSerializer<Date> {

        private DateSerializer() {}

        @Override
        public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
            // No offset is written: a Date at 1000 ms becomes "/Date(1000)/", which
            // DateDeserializer reads back as the same instant.
            String format = "/Date(%s)/";
            String serializedDate = String.format(format, src.getTime());
            return new JsonPrimitive(serializedDate);
        }
    }

    public static class DateDeserializer implements JsonDeserializer<Date> {

        private DateDeserializer() {}

        @Override
        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return getDateFromJsonElement(json);
        }
    }

    public static class ColorJsonAdapter implements JsonDeserializer<Integer> {

        @Override

        public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

            return parseColorForUnitTest(json.getAsString());

        }

        /**
         * A copy of the android.graphics.Color#parseColor
         */
        private static int copyOfColor_parseColor(String colorString) {
            // Hex after '#' is read into a long: "#102030" has seven characters, so alpha ff is
            // ORed in to give 0xFF102030, while nine characters keep their own alpha; other
            // lengths, names and non-hex digits throw.
            if (colorString.charAt(0) == '#') {
                // Use a long to avoid rollovers on #ffXXXXXX
                long color = Long.parseLong(colorString.substring(1), 16);
                if (colorString.length() == 7) {
                    // Set the alpha value
                    color |= 0x00000000ff000000;
                } else if (colorString.length() != 9) {
                    throw new IllegalArgumentException("Unknown color");
                }
                return (int)color;
            }
            throw new IllegalArgumentException("Unknown color");
        }

        public static int parseColorForUnitTest(String color) {
            int result = 0;

            // Blank or null text yields 0 rather than an error.
            if (StringUtils.isNullOrWhiteSpace(color)) {
                return result;
            }
            
            try {
                // Any RuntimeException from the platform parser, such as a rejected colour or a
                // stubbed Android method in plain JVM tests, falls back to the local copy, which
                // returns a value or throws its own IllegalArgumentException.
                result = Color.parseColor(color);

            } catch (Exception e) {
                // Only runtime exceptions fall back to the local copy of parseColor
                if (e instanceof RuntimeException) {
                    // Our copy of parseColor throws the format exception if the color is still invalid
                    result = copyOfColor_parseColor(color);
                } else {
                    throw e;
                }
            }
            return result;
        }
    }

    public static class AdjustedLocalDateDeserializer implements JsonDeserializer<AdjustedLocalDate> {

        private AdjustedLocalDateDeserializer() {}

        @Override
        public AdjustedLocalDate deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context )
                throws JsonParseException {
            // Passing true applies the offset in the text, unlike DateDeserializer.
            return new AdjustedLocalDate(getDateFromJsonElement(json, true));
        }
    }

    /**
     * Converts between a Map and a JSON array of objects such as {"Key": 1, "Value": "a"};
     * subclasses can override getKeyName and getValueName to use other property names.
     */
    public static class ListToMapAdapter<K, V> implements JsonDeserializer<Map<K, V>>, JsonSerializer<Map<K, V>> {
        public String getKeyName() {
            return "Key";
        }

        public String getValueName() {
            return "Value";
        }

        @Override
        public Map<K, V> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Anything but an array yields null, not an empty map; non-object items and entries
            // missing either property are skipped, and a repeated key keeps its last value.
            if (json instanceof com.google.gson.JsonArray) {
                Map<K, V> map = new HashMap<>();
                com.google.gson.JsonArray jsonArray = (com.google.gson.JsonArray) json;
                for (JsonElement jsonElement : jsonArray) {
                    if (jsonElement instanceof JsonObject) {
                        JsonObject jsonEntry = (JsonObject)jsonElement;
                        JsonElement key = jsonEntry.get(getKeyName());
                        JsonElement value = jsonEntry.get(getValueName());
                        if (key != null && value != null) {
                            // typeOfT must be a parameterized Map such as Map<String, Integer>,
                            // since a raw Map fails this cast; keys and values are read with a
                            // default Gson, not the calling context, so the caller's other
                            // adapters do not apply.
                            ParameterizedType parameterizedType = (ParameterizedType) typeOfT;
                            Type[] typeArguments = parameterizedType.getActualTypeArguments();
                            K keyEntry = GsonUtil.getGson().fromJson(key, typeArguments[0]);
                            V valueEntry = GsonUtil.getGson().fromJson(value, typeArguments[1]);
                            map.put(keyEntry, valueEntry);
                        }
                    }
                }
                return map;
            }
            return null;
        }

        @Override
        public JsonElement serialize(Map<K, V> src, Type typeOfSrc, JsonSerializationContext context) {
            com.google.gson.JsonArray jsonArray = new com.google.gson.JsonArray();

            // A null map writes an empty array; entries follow the map's iteration order.
            if (src != null) {
                for (K key : src.keySet()) {
                    V value = src.get(key);
                    JsonObject jsonEntry = new JsonObject();
                    jsonEntry.add(getKeyName(), GsonUtil.getGson().toJsonTree(key));
                    jsonEntry.add(getValueName(), GsonUtil.getGson().toJsonTree(value));
                    jsonArray.add(jsonEntry);
                }
            }
            return jsonArray;
        }
    }


}
