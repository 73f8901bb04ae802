// Part of the stand-in backend: ID card OCR uploads and the face check. It can't read text off a
// picture: the card's text is the ID details it holds for the user (given through holdCard, or the
// user's saved real name and ID number). The face check compares the best face image with the card
// holder's photo (the held photo, or the portrait read off the saved card) by a plain rule: how
// alike their small grey thumbnails are.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mivano.bajieloan.business.quickauth.data.FaceDetectResult;
import com.mivano.bajieloan.business.quickauth.data.IdcardPo;
import com.mivano.bajieloan.business.quickauth.data.QuickCreditData;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.imageio.ImageIO;

public final class FaceApi {
    /** The lowest face score (0..100) that passes. */
    public static final int PASS_SCORE = 60;

    /** What an ID card says, as OCR would read it; photo is the holder's photo (JPEG) or null. */
    public static final class IdCard {
        public String name = "";
        public String cardId = "";
        public String address = "";
        public String race = "汉";
        public String issuedBy = "";
        public String validDate = "";
        public byte[] photo;
    }

    private final Backend backend;
    /** The images ocridcard and faceVerify stored, by oss path. */
    public final Map<String, byte[]> files = new HashMap<>();
    final Map<String, IdCard> held = new HashMap<>();
    private int lastFile;

    FaceApi(Backend backend) {
        this.backend = backend;
        backend.addArea(this);
        backend.route("risk/quickcredit/ocridcard", call -> Backend.ok(ocr(call)));
        backend.route("risk/quickcredit/faceVerify", call -> Backend.ok(verify(call)));
        backend.route("risk/quickcredit/saveCardIdFaceAuthNum", call -> {
            Users.User user = call.user();
            IdCard card = cardOf(user);
            if (card == null || !card.cardId.equalsIgnoreCase(call.param("cardId"))) {
                throw new Backend.Fail(400, "身份证号与本人不符");
            }
            return Backend.ok(useChance(user));
        });
    }

    /** Holds the ID details of the user's card (by mobile), as the ID registry knows them. */
    public synchronized void holdCard(String mobile, IdCard card) {
        held.put(mobile, card);
    }

    /** The user's card: the held one, else the saved card (saveCardInfoBasic); null when neither. */
    synchronized IdCard cardOf(Users.User user) {
        IdCard card = held.get(user.mobile);
        Map<String, String> saved = backend.area(CreditApi.class).cards.get(user.mobile);
        if (card == null && !user.cardId.isEmpty() && saved != null) {
            card = new IdCard();
            card.name = user.realName;
            card.cardId = user.cardId;
            card.address = saved.getOrDefault("address", "");
            card.race = saved.getOrDefault("race", "");
            card.issuedBy = saved.getOrDefault("issuedBy", "");
            card.validDate = saved.getOrDefault("validDate", "");
        }
        return card;
    }

    /** Face checks the user has left. */
    public int usableNum(Users.User user) {
        CreditApi credit = backend.area(CreditApi.class);
        synchronized (credit) {
            return Math.max(0, CreditApi.FACE_CHANCES - credit.faceTries.getOrDefault(user.mobile, 0));
        }
    }

    private int useChance(Users.User user) {
        CreditApi credit = backend.area(CreditApi.class);
        synchronized (credit) {
            credit.faceTries.merge(user.mobile, 1, Integer::sum);
        }
        return usableNum(user);
    }

    /** Stores the side's images; the front is the upload with a portrait (idcardIconFile). */
    private synchronized IdcardPo ocr(Backend.Call call) throws Backend.Fail {
        Users.User user = call.user();
        byte[] side = call.files.get("idcardFile"), icon = call.files.get("idcardIconFile");
        if (image(side) == null || icon != null && image(icon) == null) {
            throw new Backend.Fail(400, "图片无法识别，请重新扫描");
        }
        IdCard card = cardOf(user);
        if (card == null) {
            throw new Backend.Fail(400, "未能识别身份证信息，请重新扫描");
        }
        IdcardPo po = new IdcardPo();
        po.side = icon != null ? "front" : "back";
        po.ossPath = store(user, po.side, side);
        if (icon != null) {
            po.idcardIconOssPath = store(user, "icon", icon);
            po.name = card.name;
            po.id_card_number = card.cardId;
            po.address = card.address;
            po.race = card.race;
            if (card.cardId.length() == 18) {
                po.birthday.year = card.cardId.substring(6, 10);
                po.birthday.month = String.valueOf(Integer.parseInt(card.cardId.substring(10, 12)));
                po.birthday.day = String.valueOf(Integer.parseInt(card.cardId.substring(12, 14)));
                po.gender = (card.cardId.charAt(16) - '0') % 2 == 1 ? "男" : "女";
            }
        } else {
            po.issued_by = card.issuedBy;
            po.valid_date = card.validDate;
        }
        return po;
    }

    private String store(Users.User user, String name, byte[] image) {
        String path = "idcard/" + user.mobile + "/" + name + "-" + (++lastFile) + ".jpg";
        files.put(path, image);
        return path;
    }

    /**
     * Checks the images (the delta must list the images sent), the ID number, that name and number
     * are the user's card, and the face against the card's photo. Each failed check uses a chance.
     */
    private FaceDetectResult verify(Backend.Call call) throws Backend.Fail {
        Users.User user = call.user();
        String name = call.param("name"), idcard = call.param("idcard");
        CreditApi credit = backend.area(CreditApi.class);
        synchronized (credit) {
            for (Map.Entry<String, Map<String, String>> e : credit.cards.entrySet()) {
                if (!e.getKey().equals(user.mobile) && idcard.equalsIgnoreCase(e.getValue().get("cardId"))) {
                    throw new Backend.Fail(3000, "该身份证已被其他账号认证");
                }
            }
        }
        if (usableNum(user) <= 0) {
            throw new Backend.Fail(5010, "人脸识别次数已用完");
        }
        FaceDetectResult result = new FaceDetectResult();
        IdCard card = cardOf(user);
        BufferedImage face = image(call.files.get("image_best"));
        if (face == null || !deltaLists(call.param("delta"), call.files.keySet())) {
            result.verify_error_type = FaceDetectResult.ERROR_FACEPP_ERROR;
            result.verify_error_message = "活体数据无效，请重新检测";
        } else if (!CreditApi.validCardId(idcard)) {
            result.verify_error_type = FaceDetectResult.ERROR_ID_NUMBER_INVALID;
            result.verify_error_message = "身份证号码格式不正确";
        } else if (card == null || !card.cardId.equalsIgnoreCase(idcard) || !card.name.equals(name)) {
            result.verify_error_type = FaceDetectResult.ERROR_ID_NO_MATCH;
            result.verify_error_message = "姓名与身份证号不符";
        } else {
            BufferedImage photo = image(photoOf(user, card));
            if (photo == null) {
                result.verify_error_type = FaceDetectResult.ERROR_ID_NO_PHOTO;
                result.verify_error_message = "未找到身份证照片，请重新扫描身份证";
            } else {
                result.verify_score = likeness(face, photo);
                result.verify_result = result.verify_score >= PASS_SCORE;
                if (!result.verify_result) {
                    result.verify_error_type = FaceDetectResult.ERROR_FACEID_SCORE_TOO_LOW;
                }
            }
        }
        synchronized (this) {
            for (Map.Entry<String, byte[]> f : call.files.entrySet()) {
                store(user, "face-" + f.getKey(), f.getValue());
            }
        }
        if (result.verify_result) {
            user.credit.basicAuth.faceAuthStatus = QuickCreditData.STATE_ACCEPT;
            result.verify_usablenum = usableNum(user);
        } else {
            result.verify_usablenum = useChance(user);
        }
        return result;
    }

    private synchronized byte[] photoOf(Users.User user, IdCard card) {
        if (card.photo != null) {
            return card.photo;
        }
        Map<String, String> saved = backend.area(CreditApi.class).cards.get(user.mobile);
        return saved == null ? null : files.get(saved.get("idcardIconImage"));
    }

    private static boolean deltaLists(String delta, Set<String> images) {
        try {
            JsonObject json = new Gson().fromJson(delta, JsonObject.class);
            TreeSet<String> listed = new TreeSet<>();
            json.getAsJsonArray("images").forEach(e -> listed.add(e.getAsString()));
            return json.getAsJsonArray("actions").size() > 0 && listed.equals(new TreeSet<>(images));
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** 100 minus the mean grey difference (in %) of the two images scaled to 16x16. */
    static float likeness(BufferedImage a, BufferedImage b) {
        int[] ga = grey16(a), gb = grey16(b);
        long diff = 0;
        for (int i = 0; i < ga.length; i++) {
            diff += Math.abs(ga[i] - gb[i]);
        }
        return 100f - diff * 100f / (255f * ga.length);
    }

    private static int[] grey16(BufferedImage image) {
        BufferedImage small = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = small.createGraphics();
        g.drawImage(image, 0, 0, 16, 16, null);
        g.dispose();
        int[] grey = small.getRGB(0, 0, 16, 16, null, 0, 16);
        for (int i = 0; i < grey.length; i++) {
            grey[i] = ((grey[i] >> 16 & 0xFF) * 299 + (grey[i] >> 8 & 0xFF) * 587 + (grey[i] & 0xFF) * 114) / 1000;
        }
        return grey;
    }

    private static BufferedImage image(byte[] data) {
        try {
            return data == null ? null : ImageIO.read(new ByteArrayInputStream(data));
        } catch (IOException e) {
            return null;
        }
    }
}
