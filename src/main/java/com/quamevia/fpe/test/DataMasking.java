/*
 * Masks one column value by running its tactic list over the value's trimmed string form, with
 * each tactic working on the output of the one before. The first call builds shared strategy
 * objects from that call's options bean and keeps them in static fields for later calls. Key and
 * IV are still read from each call's own bean and passed to every strategy call. Customer tactics
 * pick a mode: fixed position ranges, literal keywords, regex matches, or otherwise a plugin whose
 * changed result is returned at once. The column's masked flag is set whenever the returned value
 * differs from the input.
 */
package com.quamevia.fpe.test;

import com.quamevia.fpe.FpeMode;
import com.quamevia.sdm.db.bean.BasicTactics;
import com.quamevia.sdm.db.bean.EncryptOptionBean;
import com.quamevia.sdm.db.bean.MaskingKeywordInfo;
import com.quamevia.sdm.db.bean.TacticsColumn;
import com.quamevia.sdm.db.bean.TacticsLen;
import com.quamevia.strategy.StrategyCodeShift;
import com.quamevia.strategy.StrategyEncryptImpl;
import com.quamevia.strategy.StrategyMmtaImpl;
import com.quamevia.strategy.StrategyReplaceImpl;
import com.quamevia.util.BtxaPluginUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.bt.zealy.btxa_plugin.PluginManager;
import org.bt.zealy.btxa_plugin.PluginService;

public class DataMasking {
    static DataMasking dataMasking = null;
    /**
     * Strategy instances shared by all calls; all four are created together by the first call that
     * reaches the setup in process, and encryptImpl is seeded with that call's key followed by its
     * IV.
     */
    static StrategyEncryptImpl encryptImpl = null;
    static StrategyMmtaImpl mmtaencrypt = null;
    static StrategyReplaceImpl replaceImpl = null;
    static StrategyCodeShift codeShiftImpl = null;
    /**
     * Fallback text used when a tactic gives no replace character; keyword and regex replacement
     * insert it once per replaced span, so a whole match shrinks to this single character.
     */
    static String replaceChar = "*";
    static String allnumber_reg = "^\\d+$";
    /**
     * Holds the first options bean seen; once it is non-null, process stops rebuilding the
     * strategies, so later beans with other keys do not reseed them.
     */
    static EncryptOptionBean encryptOption = null;
    final static Logger log = Logger.getLogger("fpe_logs");
    /**
     * Obtained once when the class loads; when it is null, plugin tactics are passed over instead
     * of failing.
     */
    static PluginManager plManager = BtxaPluginUtil.getplManager();
    static Properties properties = new Properties();
    static InputStream prois = BtxaPluginUtil.class.getClassLoader().getResourceAsStream("a.properties");
    static String sourceFileName = "sourceFile";
    static FileOutputStream out = null;
    static OutputStreamWriter osw = null;
    static BufferedWriter bw = null;
    static File SourceFile = null;
    static int maskCount = 0;
    static  Boolean isSource = false;
    private static Constructor<? extends Object> constructor;

    public static Object process(TacticsColumn tacticsColumn, EncryptOptionBean encryptOptionBean,FpeMode fpeMode){
        // A null value returns before the options bean is read or any strategy is built.
        if(tacticsColumn.getValue() == null){
            return null;
        }

        String secretkey = encryptOptionBean.getRealSecretKey();
        String secretiv = encryptOptionBean.getSecretIV();
        if(encryptOption == null){
            encryptOption = encryptOptionBean;
            encryptImpl = new StrategyEncryptImpl(secretkey + secretiv);
            mmtaencrypt = new StrategyMmtaImpl(encryptOptionBean);
            replaceImpl = new StrategyReplaceImpl();
            codeShiftImpl = new StrategyCodeShift();
        }
        // Trimming here and again in the final comparison means that surrounding whitespace alone
        // never counts as a change.
        String dataString = String.valueOf(tacticsColumn.getValue()).trim();
        // A value that is empty after trimming comes back as the original object, and the masked
        // flag is left as it was, because it is reset only below.
        if(dataString.length() == 0 || dataString == " "){
            return tacticsColumn.getValue();
        }
        // Reset so that the flag reflects only this call.
        tacticsColumn.setMasked(false);
        List<BasicTactics> tacticsBeans = tacticsColumn.getTactics();
        for(BasicTactics tacticsBean : tacticsBeans){
            // Tactics of any other type have no effect.
            if(tacticsBean.getType() == BasicTactics.TACTICS_CUSTOMER){
                /**
                 * 按位置区间的策略
                 */
                if(tacticsBean.getTacticsMode() == BasicTactics.TACTICS_MODE_LEN){
                    List<TacticsLen> tacticsList = tacticsBean.getTacticsLens();
                    for(TacticsLen tactics : tacticsList){
                        int TacticsType = tactics.getTacticsType();
                        // Configured positions are 1-based; start is turned 0-based while end is
                        // kept, so start 3 and end 6 become 2 and 6.
                        int start = tactics.getStart()-1;
                        int end = tactics.getEnd();
                        //越界跳过,不脱敏
                        if(start >= dataString.length()){
                            continue;
                        }
                        // With the same 11-character value, an end of 20 is cut to 11, so the
                        // range runs to the end of the text.
                        if(end > dataString.length()){
                            //对于数据长度不足end,则算到结尾
                            end = dataString.length();
                        }
                        // The code-shift branch passes the current text in the replacement
                        // argument slot, while the other branches pass the tactic's replace
                        // character or the default.
                        switch (TacticsType){
                            case BasicTactics.TACTICS_CODESHIFT:
                                dataString = codeShiftImpl.oprate(true, TacticsType, start,end,dataString,secretkey,secretiv,dataString,fpeMode);
                                break;
                            case BasicTactics.TACTICS_MMTA:
                                dataString = mmtaencrypt.oprate(true, TacticsType, start,end,tactics.getReplaceChar() == null?replaceChar:tactics.getReplaceChar(),secretkey,secretiv,dataString,fpeMode);
                                break;
                            case BasicTactics.TACTICS_REPLACE:
                                dataString = replaceImpl.oprate(true, TacticsType, start,end,
                                            tactics.getReplaceChar() == null?replaceChar:tactics.getReplaceChar(),secretkey,secretiv
                                            ,dataString,fpeMode);
                                break;
                            default:
                                dataString = encryptImpl.oprate(true, TacticsType, start,end,tactics.getReplaceChar() == null?replaceChar:tactics.getReplaceChar(),secretkey,secretiv,dataString,fpeMode);
                                break;
                        }
                    }
                /**
                 * 关键字策略
                 */
                }else if(tacticsBean.getTacticsMode() == BasicTactics.TACTICS_MODE_KEYWORD){
                    List<MaskingKeywordInfo> maskingKeywordInfos = tacticsBean.getMaskingKeywordInfo();
                    for(MaskingKeywordInfo maskingKeywordInfo : maskingKeywordInfos){
                        // LITERAL makes the keyword match as plain text, so dots or brackets in it
                        // carry no regex meaning.
                        Pattern pattern = Pattern.compile(maskingKeywordInfo.getWord(), Pattern.LITERAL);
                        //判断是否命中正则表达式
                        Matcher matcher = pattern.matcher(dataString);
                        int TacticsType = maskingKeywordInfo.getTacticsType();
                        //如果命中关键字则脱敏
                        if(matcher.find()){
                            switch(TacticsType){
                                case BasicTactics.TACTICS_CODESHIFT:
                                    dataString = dataString.replace(maskingKeywordInfo.getWord(),codeShiftImpl.oprate(true, TacticsType, 0,maskingKeywordInfo.getWord().length(),null,secretkey,secretiv,maskingKeywordInfo.getWord(),fpeMode)) ;
                                    break;
                                case BasicTactics.TACTICS_MMTA:
                                    dataString = dataString.replace(maskingKeywordInfo.getWord(),mmtaencrypt.oprate(true, TacticsType, 0,maskingKeywordInfo.getWord().length(),null,secretkey,secretiv,maskingKeywordInfo.getWord(),fpeMode)) ;
                                    break;
                                case BasicTactics.TACTICS_REPLACE:
                                    // The whole keyword becomes the replace text, so "secret" with
                                    // no replace character set becomes "*".
                                    dataString = dataString.replace(maskingKeywordInfo.getWord(),maskingKeywordInfo.getReplaceChar()==null?replaceChar: maskingKeywordInfo.getReplaceChar());
                                    break;
                                default:
                                    dataString = dataString.replace(maskingKeywordInfo.getWord(),encryptImpl.oprate(true, TacticsType, 0,maskingKeywordInfo.getWord().length(),null,secretkey,secretiv,maskingKeywordInfo.getWord(),fpeMode));
                                    break;
                            }
                        }

                    }
                /**
                 * 正则表达式策略
                 */
                }else if(tacticsBean.getTacticsMode() == BasicTactics.TACTICS_MODE_REG){
                    String rex = tacticsBean.getTacticsRegInfo().getRegString();
                    Pattern pattern = Pattern.compile(rex);
                    Matcher matcher = pattern.matcher(dataString);
                    int TacticsType = tacticsBean.getTacticsRegInfo().getTacticsType();
                    // lastEnd marks where the previous match ended; tmp collects the unmatched
                    // text between matches, each followed by that match's masked form.
                    int lastEnd = 0;
                    String tmp = "";
                    // Trace with pattern \d+ and the replace type on "ab12cd34": the first match
                    // 2..4 adds "ab*", the second match 6..8 adds "cd*", and the tail adds "",
                    // giving "ab*cd*".
                    while(matcher.find()){
                        int start = matcher.start();
                        int end = matcher.end();
                        String keyword = dataString.substring(start, end);
                        switch(TacticsType){
                            case BasicTactics.TACTICS_CODESHIFT:
                                tmp += dataString.substring(lastEnd, start)+codeShiftImpl.oprate(true, TacticsType, 0,keyword.length(),null,secretkey,secretiv,keyword,fpeMode);
                                lastEnd = end;
                                break;
                            case BasicTactics.TACTICS_MMTA:
                                tmp += dataString.substring(lastEnd, start)+mmtaencrypt.oprate(true, TacticsType, 0,keyword.length(),null,secretkey,secretiv,keyword,fpeMode);
                                lastEnd = end;
                                break;
                            case BasicTactics.TACTICS_REPLACE:
                                tmp += dataString.substring(lastEnd, start)+(tacticsBean.getTacticsRegInfo().getReplaceChar()==null?replaceChar:tacticsBean.getTacticsRegInfo().getReplaceChar());
                                lastEnd = end;
                                break;
                            default:
                                // Pulls lastEnd back to start if it ever lies past it, so
                                // substring never gets a reversed range.
                                if(lastEnd > start)lastEnd = start;
                                tmp += dataString.substring(lastEnd, start);
                                tmp += encryptImpl.oprate(true, TacticsType, 0,keyword.length(),null,secretkey,secretiv,keyword,fpeMode);
                                lastEnd = end;
                                break;
                        }


                    }
                    // Appends the text after the last match; with no match at all, tmp becomes the
                    // whole unchanged string.
                    tmp += dataString.substring(lastEnd, dataString.length());
                    if(tmp != "")dataString = tmp;
                }else {
                    // Any tactic mode other than the three above is handled as a plugin.
                    try{
                        if(plManager == null){
                            continue;
                        }
                        String classPath = tacticsBean.getPulgin().createClassPath();
                        PluginService pluginService = plManager.getInstance(classPath);
                        // The plugin gets the raw column value, not the text changed by earlier
                        // tactics. A differing result is returned at once, which drops those
                        // earlier changes and skips later tactics.
                        Object maskedValue = pluginService.maskPlugin(tacticsColumn.getValue());
                        // A plugin that hands back an equal value counts as no change, and the
                        // loop goes on to the next tactic. A null result would throw here and end
                        // up in the catch.
                        if(maskedValue.equals(tacticsColumn.getValue())){
                            continue;
                        }else{
                            tacticsColumn.setMasked(true);
                            return maskedValue;
                        }

                    }catch(Exception e){
                        // Plugin failures are logged at info level, and the remaining tactics
                        // still run.
                        log.info("plugin error ", e);
                    }

                }
            }
        }
        // Compares against the trimmed original, so only changes made by the tactics set the flag
        // and return the new string.
        if(!String.valueOf(tacticsColumn.getValue()).trim().equals(dataString)){
            tacticsColumn.setMasked(true);
            return dataString;
        }
        return tacticsColumn.getValue();
    }

}
