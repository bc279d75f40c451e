package unnamed;

import com.fasterxml.jackson.databind.JsonNode;
import com.veltevik.api.utils.IParseData;
import com.veltevik.tmoncommon.Tmon;
import com.veltevik.tmoncommon.util.Log;

/**
 * Reads one member out of an API's JSON envelope for api.utils.Parser.
 */
public class JsonObjectParser {
    private final String json;

    public JsonObjectParser(String json) {
        this.json = json;
    }

    /** The member's JSON; getData() is null when the body or the member is missing. */
    public IParseData parse(String keyName) {
        JsonNode node = member(json, keyName);
        final String data = node == null || node.isNull() ? null : node.toString();
        return () -> data;
    }

    static JsonNode member(String json, String keyName) {
        if (json == null) {
            return null;
        }
        try {
            JsonNode root = Tmon.INSTANCE.getJsonMapper().readTree(json);
            return root == null ? null : root.get(keyName);
        } catch (Exception e) {
            if (Log.DEBUG) Log.e(e);
            return null;
        }
    }
}
