/*
 * Rebuilds video links from inline script that fills a flashvars_N object with string variables
 * joined by plus signs. It finds the flashvars name, then for each flashvars_N["key"] = expr
 * assignment looks up var expr=...; and splits that definition on +. It resolves each part to its
 * own var declaration and joins the cleaned values into one URL. Each non-empty URL becomes an mp4
 * model whose format is the assigned expression's name, and the list reaches the callback even
 * after an error.
 */
package com.velvotro.browser.download.parser;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

import com.velvotro.browser.ytbdownload.VideoModel;

public class FlashVarsParser extends VideoParser {

    private String mediaDefinitionsPattern = "\"mediaDefinitions\":\\[\\{(.*)\\}\\],";

    public FlashVarsParser(ResultCallback callback, String url) {
        super(callback, url);
    }

    @Override
    public void parse(String text) {
        ArrayList<VideoModel> models = new ArrayList<>();
        if (!TextUtils.isEmpty(text)) {
            try {
                Pattern varFlashvarsPattern = Pattern.compile("var\\s+(flashvars_\\d+)\\s+=");
                Matcher flashVarMatcher = varFlashvarsPattern.matcher(text);
                // Only the first flashvars declaration is used; its name is put unquoted into the
                // next pattern, which works because the capture is only letters, underscores and
                // digits.
                if (flashVarMatcher.find()) {
                    String flashVarValue = flashVarMatcher.group(1);
                    Pattern defs = Pattern.compile(flashVarValue + "\\[\"([^\"]*)\"\\]\\s+=\\s+([^;]*);");
                    Matcher matcher = defs.matcher(text);
                    JSONArray jsonArray = new JSONArray();

                    while (matcher.find()) {
                        String format = matcher.group(2);
                        Pattern varDefPattern = Pattern.compile("var\\s+" + Pattern.quote(matcher.group(2)) + "=([^;]*);");
                        Matcher varDefPatternMatcher = varDefPattern.matcher(text);
                        if (varDefPatternMatcher.find()) {
                            //替换注释
                            String definitionStr = varDefPatternMatcher.group(1).replaceAll("/\\*.*?\\*/", "");
                            // For a definition such as partA + partB this gives "partA " and "
                            // partB", which are trimmed and each looked up as var partA=...; and
                            // var partB=...;.
                            String[] urlExps = definitionStr.split("\\+");
                            StringBuilder resultDefinitionStr = new StringBuilder();
                            for (int i = 0; i < urlExps.length; i++) {
                                Pattern urlExp = Pattern.compile("var\\s+" + Pattern.quote(urlExps[i].trim()) + "=([^;]*);");
                                Matcher urlMatcher = urlExp.matcher(text);
                                if (urlMatcher.find()) {
                                    // Drops quotes, plus signs and spaces so a value like "ht" +
                                    // "tp" collapses to http; parts with no matching var
                                    // declaration are skipped.
                                    resultDefinitionStr.append(urlMatcher.group(1).trim().replaceAll("\"", "")
                                            .replaceAll("\\+", "")
                                            .replaceAll(" ", "").trim());
                                }
                            }
                            // A definition none of whose parts resolve yields no model.
                            if (resultDefinitionStr.toString().equals("")) continue;
                            VideoModel model = new VideoModel();
                            model.downUrl = resultDefinitionStr.toString();
                            model.ext = "mp4";
                            model.title = url;
                            model.imageUrl = resultDefinitionStr.toString();
                            model.format = format;
                            models.add(model);
                        }
                    }

                }
            } catch (Throwable throwable) {
            }
        }
        if (callback != null) {
            callback.onResult(models);
        }

    }
}
