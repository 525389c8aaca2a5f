package hr.fer.tel.ictaac.prvaigrica.util;

public class NamingUtil {
    /**
     * Metoda koja prevodi obrnuto.
     * 
     * @see #realToSafeName(java.lang.String)
     * 
     * @param safeName
     * @return ime malim slovima sa zamijenjenim oznakama za hrvatska slova
     */
    public static String safeToRealName(String safeName){
        // Marker text contains no regex metacharacters. c__666c, with two underscores, does not
        // contain c_666c, so replacing c_666c first leaves č markers intact. Both directions
        // lowercase the input, so case is lost.
        return safeName.toLowerCase().replaceAll("c_666c", "ć").replaceAll("c__666c", "č").replaceAll("z_666z", "ž").replaceAll("s_666s", "š").replaceAll("d_666d", "đ");
    }
    
    /**
     * Metoda prevodi ime u sigurno ime bez hrvatskih slova.
     * 
     * @see #safeToRealName(java.lang.String)
     * 
     * @param realName
     * @return ime malim slovima s hrvatskim slovima zamijenjenim oznakama
     */
    public static String realToSafeName(String realName){
        // "Čaša" becomes "c__666cas_666sa".
        return realName.toLowerCase().replaceAll("ć", "c_666c").replaceAll("č", "c__666c").replaceAll("ž", "z_666z").replaceAll("š", "s_666s").replaceAll("đ", "d_666d");
    }
    
    /**
     * 
     * @param rawName
     * @return ime s hrvatskim slovima zamijenjenim istim slovima
     */
    public static String rawToWebSafeName(String rawName) {
        return rawName.replaceAll("ć", "ć").replaceAll("č", "č").replaceAll("ž","ž").replaceAll("š", "š").replaceAll("đ", "đ")
             .replaceAll("Ć", "Ć").replaceAll("Č","Č").replaceAll("Ž", "Ž").replaceAll("Š", "Š").replaceAll("Đ", "Đ");
    }
}
