/*
 * Turns stored tactic settings (BasicTactics) into IMaskHandle objects. buildHandle is the single
 * dispatch point. It reads the tactic's type and hands off to the system, custom-mode or
 * system-custom builder. Each of these picks a concrete handle by an integer code, and when the
 * AlgorithmBean reports isOrigin() it prefers the CC-prefixed class for codes that have one. The
 * list overloads either chain handles together with setLinkedHandle or collect them side by side,
 * and the vague and dictionary builders recurse back into build for nested tactics. buildSystem
 * separately builds a whole code-to-handle map with default constructor arguments.
 */
package com.quamevia.algorithm.tactics.factory;

import com.quamevia.algorithm.bean.AlgorithmBean;
import com.quamevia.algorithm.log.LogUtils;
import com.quamevia.algorithm.resource.DataDict;
import com.quamevia.algorithm.tactics.checkcode.CCBankcardCustomMaskHandle;
import com.quamevia.algorithm.tactics.checkcode.CCBankcardMaskHandle;
import com.quamevia.algorithm.tactics.checkcode.CCBroughtToAccountMaskHandle;
import com.quamevia.algorithm.tactics.checkcode.CCBusinessLicenseMaskHandle;
import com.quamevia.algorithm.tactics.checkcode.CCCallNumberCustomMaskHandle;
import com.quamevia.algorithm.tactics.checkcode.CCCallNumberMaskHandle;
import com.quamevia.algorithm.tactics.checkcode.CCCertificateMaskHandle;
import com.quamevia.algorithm.tactics.checkcode.CCDateCustomMaskHandle;
import com.quamevia.algorithm.tactics.checkcode.CCDateMaskHandle;
import com.quamevia.algorithm.tactics.checkcode.CCEmailCustomMaskHandle;
import com.quamevia.algorithm.tactics.checkcode.CCEmailMaskHandle;
import com.quamevia.algorithm.tactics.checkcode.CCFaxMaskHandle;
import com.quamevia.algorithm.tactics.checkcode.CCFinancialInstitutionCodeMaskHandle;
import com.quamevia.algorithm.tactics.checkcode.CCFundCodeMaskHandle;
import com.quamevia.algorithm.tactics.checkcode.CCHMTPassMaskHandle;
import com.quamevia.algorithm.tactics.checkcode.CCIMEICustomMaskHandle;
import com.quamevia.algorithm.tactics.checkcode.CCIMEIMaskHandle;
import com.quamevia.algorithm.tactics.checkcode.CCIPMaskHandle;
import com.quamevia.algorithm.tactics.checkcode.CCIdCardCustomMaskHandle;
import com.quamevia.algorithm.tactics.checkcode.CCIdCardMaskHandle;
import com.quamevia.algorithm.tactics.checkcode.CCMacMaskHandle;
import com.quamevia.algorithm.tactics.checkcode.CCMoneyCustomMaskHandle;
import com.quamevia.algorithm.tactics.checkcode.CCMoneyMaskHandle;
import com.quamevia.algorithm.tactics.checkcode.CCOpeningPermitMaskHandle;
import com.quamevia.algorithm.tactics.checkcode.CCOrganizationCodeMaskHandle;
import com.quamevia.algorithm.tactics.checkcode.CCPassportMaskHandle;
import com.quamevia.algorithm.tactics.checkcode.CCPhoneNumberCustomMaskHandle;
import com.quamevia.algorithm.tactics.checkcode.CCPhoneNumberMaskHandle;
import com.quamevia.algorithm.tactics.checkcode.CCPlateNumberMaskHandle;
import com.quamevia.algorithm.tactics.checkcode.CCPoliceIdCardMaskHandle;
import com.quamevia.algorithm.tactics.checkcode.CCPostCodeCustomMaskHandle;
import com.quamevia.algorithm.tactics.checkcode.CCPostCodeMaskHandle;
import com.quamevia.algorithm.tactics.checkcode.CCRoundMaskHandle;
import com.quamevia.algorithm.tactics.checkcode.CCStockCodeMaskHandle;
import com.quamevia.algorithm.tactics.checkcode.CCTaxpayerIdentificationCodeCustomMaskHandle;
import com.quamevia.algorithm.tactics.checkcode.CCTaxpayerIdentificationCodeMaskHandle;
import com.quamevia.algorithm.tactics.checkcode.CCURLMaskHandle;
import com.quamevia.algorithm.tactics.checkcode.CCUnifiedSocialCreditCodeMaskHandle;
import com.quamevia.algorithm.tactics.checkcode.CCVINMaskHandle;
import com.quamevia.algorithm.tactics.checkcode.CCWechatNumberMaskHandle;
import com.quamevia.algorithm.tactics.custom.KeywordMaskHandle;
import com.quamevia.algorithm.tactics.custom.LengthMaskHandle;
import com.quamevia.algorithm.tactics.custom.PluginMaskHandle;
import com.quamevia.algorithm.tactics.custom.RegBankcardMaskHandle;
import com.quamevia.algorithm.tactics.custom.RegCallNumberMaskHandle;
import com.quamevia.algorithm.tactics.custom.RegIdCardMaskHandle;
import com.quamevia.algorithm.tactics.custom.RegMaskHandle;
import com.quamevia.algorithm.tactics.custom.RegPhoneNumberMaskHandle;
import com.quamevia.algorithm.tactics.dict.ColumnDictMaskHandle;
import com.quamevia.algorithm.tactics.dict.ColumnDictUnifyMaskHandle;
import com.quamevia.algorithm.tactics.dict.DataDictMaskHandle;
import com.quamevia.algorithm.tactics.dict.DataDictReplaceMaskHandle;
import com.quamevia.algorithm.tactics.dict.NotMaskColumnDictMaskHandle;
import com.quamevia.algorithm.tactics.dict.RedDataDictMaskHandle;
import com.quamevia.algorithm.tactics.system.AddressMaskHandle;
import com.quamevia.algorithm.tactics.system.AsymmetricMaskHandle;
import com.quamevia.algorithm.tactics.system.BankcardMaskHandle;
import com.quamevia.algorithm.tactics.system.BroughtToAccountMaskHandle;
import com.quamevia.algorithm.tactics.system.BusinessLicenseMaskHandle;
import com.quamevia.algorithm.tactics.system.CHNameMaskHandle;
import com.quamevia.algorithm.tactics.system.CallNumberMaskHandle;
import com.quamevia.algorithm.tactics.system.CertificateMaskHandle;
import com.quamevia.algorithm.tactics.system.ChineseMaskHandle;
import com.quamevia.algorithm.tactics.system.CityMaskHandle;
import com.quamevia.algorithm.tactics.system.CompanyNameMaskHandle;
import com.quamevia.algorithm.tactics.system.CountyMaskHandle;
import com.quamevia.algorithm.tactics.system.DateMaskHandle;
import com.quamevia.algorithm.tactics.system.DiseaseDiagnosisMaskHandle;
import com.quamevia.algorithm.tactics.system.DoctorPracticeCertificateMaskHandle;
import com.quamevia.algorithm.tactics.system.DoctorQualificationCertificateMaskHandle;
import com.quamevia.algorithm.tactics.system.EmailMaskHandle;
import com.quamevia.algorithm.tactics.system.FaxMaskHandle;
import com.quamevia.algorithm.tactics.system.FinancialInstitutionCodeMaskHandle;
import com.quamevia.algorithm.tactics.system.FundCodeMaskHandle;
import com.quamevia.algorithm.tactics.system.FundNameMaskHandle;
import com.quamevia.algorithm.tactics.system.HMTPassMaskHandle;
import com.quamevia.algorithm.tactics.system.HashMaskHandle;
import com.quamevia.algorithm.tactics.system.IMEIMaskHandle;
import com.quamevia.algorithm.tactics.system.IMaskHandle;
import com.quamevia.algorithm.tactics.system.IPMaskHandle;
import com.quamevia.algorithm.tactics.system.IdCardMaskHandle;
import com.quamevia.algorithm.tactics.system.LowercaseMaskHandle;
import com.quamevia.algorithm.tactics.system.MacMaskHandle;
import com.quamevia.algorithm.tactics.system.MoneyMaskHandle;
import com.quamevia.algorithm.tactics.system.NumLetterChineseBase64RandomMaskHandle;
import com.quamevia.algorithm.tactics.system.NumLetterChineseMaskHandle;
import com.quamevia.algorithm.tactics.system.OpeningPermitMaskHandle;
import com.quamevia.algorithm.tactics.system.OrganizationCodeMaskHandle;
import com.quamevia.algorithm.tactics.system.PassportMaskHandle;
import com.quamevia.algorithm.tactics.system.PhoneNumberMaskHandle;
import com.quamevia.algorithm.tactics.system.PlateNumberMaskHandle;
import com.quamevia.algorithm.tactics.system.PoliceIdCardMaskHandle;
import com.quamevia.algorithm.tactics.system.PostCodeMaskHandle;
import com.quamevia.algorithm.tactics.system.ProviceMaskHandle;
import com.quamevia.algorithm.tactics.system.RandomAddMaskHandle;
import com.quamevia.algorithm.tactics.system.RandomOrderMaskHandle;
import com.quamevia.algorithm.tactics.system.RandomReplaceMaskHandle;
import com.quamevia.algorithm.tactics.system.RoundMaskHandle;
import com.quamevia.algorithm.tactics.system.SanWeiXinAnDecrypt;
import com.quamevia.algorithm.tactics.system.SanWeiXinAnEncrypt;
import com.quamevia.algorithm.tactics.system.SetEmptyMaskHandle;
import com.quamevia.algorithm.tactics.system.StockCodeMaskHandle;
import com.quamevia.algorithm.tactics.system.SymmetricMaskHandle;
import com.quamevia.algorithm.tactics.system.TaxpayerIdentificationCodeMaskHandle;
import com.quamevia.algorithm.tactics.system.URLMaskHandle;
import com.quamevia.algorithm.tactics.system.UnifiedSocialCreditCodeMaskHandle;
import com.quamevia.algorithm.tactics.system.UppercaseMaskHandle;
import com.quamevia.algorithm.tactics.system.VINMaskHandle;
import com.quamevia.algorithm.tactics.system.VagueMaskHandle;
import com.quamevia.algorithm.tactics.system.WechatNumberMaskHandle;
import com.quamevia.algorithm.tactics.system.custom.BankcardCustomMaskHandle;
import com.quamevia.algorithm.tactics.system.custom.CHNameCustomMaskHandle;
import com.quamevia.algorithm.tactics.system.custom.CallNumberCustomMaskHandle;
import com.quamevia.algorithm.tactics.system.custom.DateCustomMaskHandle;
import com.quamevia.algorithm.tactics.system.custom.EmailCustomMaskHandle;
import com.quamevia.algorithm.tactics.system.custom.IMEICustomMaskHandle;
import com.quamevia.algorithm.tactics.system.custom.IdCardCustomMaskHandle;
import com.quamevia.algorithm.tactics.system.custom.MoneyCustomMaskHandle;
import com.quamevia.algorithm.tactics.system.custom.PhoneNumberCustomMaskHandle;
import com.quamevia.algorithm.tactics.system.custom.PostCodeCustomMaskHandle;
import com.quamevia.algorithm.tactics.system.custom.TaxpayerIdentificationCodeCustomMaskHandle;
import com.quamevia.algorithm.tactics.vague.VagueBankcardMaskHandle;
import com.quamevia.algorithm.tactics.vague.VagueCallNumberMaskHandle;
import com.quamevia.algorithm.tactics.vague.VagueEmailMaskHandle;
import com.quamevia.algorithm.tactics.vague.VagueIdCardMaskHandle;
import com.quamevia.algorithm.tactics.vague.VaguePhoneNumberMaskHandle;
import com.quamevia.sdm.db.bean.BasicTactics;
import com.quamevia.sdm.db.bean.EncryptOptionBean;
import com.quamevia.sdm.db.bean.TacticsRegInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All members are static, so the class holds no per-instance state and its static fields are
 * shared by every caller.
 */
public class MaskHandleFactory {

	/**
	 * Code-to-handle lookup read by build(int); because it is static, any handle taken from it is
	 * one shared instance rather than a fresh one.
	 */
	static Map<Integer, IMaskHandle> maskHandle;

	/**
	 * The 25 codes listed here each have a CC-prefixed handle in both the origin switch of
	 * bulidTacticsSystem and the origin branch of buildSystem. The list is an anonymous ArrayList
	 * subclass whose instance initializer runs the add calls, so it is already full when the
	 * static field is assigned.
	 */
	static List<Integer> originHandle = new ArrayList<Integer>() {

		// Needed because the anonymous subclass inherits Serializable from ArrayList; nothing else
		// in this class reads it.
		private static final long serialVersionUID = 5365560527642013655L;
		{
			add(1);
			add(2);
			add(4);
			add(5);
			add(7);
			add(8);
			add(9);
			add(10);
			add(11);
			add(12);
			add(14);
			add(15);
			add(24);
			add(25);
			add(26);
			add(27);
			add(28);
			add(29);
			add(31);
			add(32);
			add(33);
			add(35);
			add(36);
			// Adding a code here only changes what getOriginHandleType reports; the handle
			// actually chosen for a code is decided by the switches below.
			add(42);
			add(43);

		}

	};

	/**
	 * Returns the shared list itself, not a copy, so an add or remove by any caller changes the
	 * result for every later caller.
	 */
	public static List<Integer> getOriginHandleType() {
		return originHandle;
	}

	/**
	 * Default bean created once at class load from two empty strings and a null key table;
	 * build(BasicTactics) and buildDefaultAlgorithm both hand out this same instance.
	 */
	static AlgorithmBean algorithmBean = new AlgorithmBean("", "", null);

	/**
	 * Builds one handle with the shared default bean; callers that need keys from an
	 * EncryptOptionBean must use the list overload taking one, or pass their own AlgorithmBean.
	 */
	public static IMaskHandle build(BasicTactics tactics) {
		return build(tactics, algorithmBean);
	}

	/**
	 * Used for code 199: each child tactic is built through build(child, alb), which recurses
	 * again if a child is itself code 199, and every result goes into one VagueMaskHandle that
	 * shares the same bean.
	 */
	private static IMaskHandle createVagueTacticsHandle(BasicTactics tactics, AlgorithmBean alb) {
		List<IMaskHandle> handles = new ArrayList<>();
		// The child list must not be null, because the for-each loop would throw
		// NullPointerException on it; an empty list gives a VagueMaskHandle with no inner handles.
		List<BasicTactics> child = tactics.getChild();
		for (BasicTactics basicTactics : child) {
			// A child that builds nothing adds null here; unlike build(List, AlgorithmBean),
			// nothing is skipped or logged, so the list size always equals the child count.
			handles.add(build(basicTactics, alb));
		}
		return new VagueMaskHandle(alb, handles);
	}

	/**
	 * Builds a singly linked chain: each successfully built handle is attached to the previous one
	 * with setLinkedHandle, and the head is returned. Example: for tactics [A, B, C] where B
	 * builds null, A is linked to C, B is logged as an error and A is returned.
	 */
	public static IMaskHandle build(List<BasicTactics> tactics, AlgorithmBean algorithmBean) {
		IMaskHandle firstHandle = null;
		IMaskHandle preHandle = null;
		// isFirst marks the first success; preHandle is only dereferenced after isFirst turns
		// false, so it is never null at that point.
		boolean isFirst = true;
		for (BasicTactics bt : tactics) {
			IMaskHandle buildMaskHandle = build(bt, algorithmBean);
			if (buildMaskHandle != null) {
				if (isFirst) {
					firstHandle = buildMaskHandle;
					isFirst = false;
				} else {
					// Links from the last successful handle, so a failed tactic leaves no gap in
					// the chain.
					preHandle.setLinkedHandle(buildMaskHandle);
				}
				preHandle = buildMaskHandle;
			} else {
				// Failure is logged and skipped, never thrown; the chain just gets shorter.
				LogUtils.error("build MaskHandle fail. " + bt.toLogString());
			}
		}
		// Null when the list is empty or no tactic builds, so callers must handle a missing chain.
		return firstHandle;
	}

	/**
	 * Builds independent handles, not a chain, all sharing one AlgorithmBean made from the
	 * option's real secret key, IV and key table. The result has one entry per tactic, in input
	 * order.
	 */
	public static List<IMaskHandle> build(List<BasicTactics> tactics, EncryptOptionBean eob) {
		List<IMaskHandle> result = new ArrayList<>();
		// One bean per call, so every handle in this list sees the same keys; eob must not be
		// null, since its getters are called directly.
		AlgorithmBean algorithmBean = new AlgorithmBean(eob.getRealSecretKey(), eob.getSecretIV(),
				eob.getKeyTable());
		for (BasicTactics bt : tactics) {
			// No null check: a tactic that builds nothing still takes its slot as a null entry, so
			// callers must check each element.
			result.add(build(bt, algorithmBean));
		}
		return result;
	}

	/**
	 * Single-tactic entry point with an explicit bean; it only delegates, so build and buildHandle
	 * give the same result.
	 */
	public static IMaskHandle build(BasicTactics tactics, AlgorithmBean algorithmBean) {
		return buildHandle(tactics, algorithmBean);
	}

	/**
	 * Chooses the builder from getType(). The system builder is keyed by getTacticsType(), the
	 * custom-mode builder by getTacticsMode(), and the system-custom builder adds the mask-status
	 * list. Any other type value returns null, which build(List, AlgorithmBean) logs and skips.
	 */
	public static IMaskHandle buildHandle(BasicTactics tactics, AlgorithmBean algorithmBean) {
		int type = tactics.getType();
		if (type == BasicTactics.TACTICS_SYSTEM) {
			return bulidTacticsSystem(tactics.getTacticsType(), tactics, algorithmBean);
		} else if (type == BasicTactics.TACTICS_CUSTOMER) {
			// Custom tactics ignore getTacticsType(); only the mode decides the handle.
			return buildTacticsCustom(tactics, algorithmBean);
		} else if (type == BasicTactics.TACTICS_SYSTEM_CUSTOMER) {
			// System-custom tactics carry a mask-status list in addition to the type code.
			return bulidTacticsSystemCustom(tactics, algorithmBean);
		}

		return null;
	}

	/**
	 * Builds a handle for a user-defined tactic by its mode. Keyword, length, regex and plugin
	 * modes each map to one handle class that receives the whole tactic; any other mode returns
	 * null.
	 */
	public static IMaskHandle buildTacticsCustom(BasicTactics tactics, AlgorithmBean algorithmBean) {
		int tacticsMode = tactics.getTacticsMode();
		if (BasicTactics.TACTICS_MODE_KEYWORD == tacticsMode) {
			return new KeywordMaskHandle(algorithmBean, tactics);
		} else if (BasicTactics.TACTICS_MODE_LEN == tacticsMode) {
			return new LengthMaskHandle(algorithmBean, tactics);
		} else if (BasicTactics.TACTICS_MODE_REG == tacticsMode) {
			// In regex mode the TacticsRegInfo must be present, because isSysTac() is called on it
			// directly.
			TacticsRegInfo tacticsRegInfo = tactics.getTacticsRegInfo();
			if (tacticsRegInfo.isSysTac()) {// 引用内置策略：在文本中查找该类型的数据逐一脱敏
				// Only system types 1, 4, 5 and 15 have dedicated Reg handles, which are built
				// from the bean alone and do not receive the tactic. Any other type breaks out and
				// falls to the generic handle below. Example: sysTacType 7 gives
				// RegMaskHandle(algorithmBean, tactics).
				switch (tacticsRegInfo.getSysTacType()) {
				case 1:
					return new RegIdCardMaskHandle(algorithmBean);
				case 4:
					return new RegPhoneNumberMaskHandle(algorithmBean);
				case 5:
					return new RegBankcardMaskHandle(algorithmBean);
				case 15:
					return new RegCallNumberMaskHandle(algorithmBean);
				default:
					break;
				}
			}
			// Reached both for regex tactics that do not reference a system tactic and for system
			// types without a dedicated handle.
			return new RegMaskHandle(algorithmBean, tactics);
		} else if (BasicTactics.TACTICS_MODE_PLUGIN == tacticsMode) {
			return new PluginMaskHandle(algorithmBean, tactics);
		} else {

			// An unknown mode returns null without logging here; of the shown callers, only
			// build(List, AlgorithmBean) logs it.
			return null;
		}
	}

	/**
	 * Returns the shared handle stored under this code in maskHandle, not a new instance; a code
	 * with no entry gives null.
	 */
	public static IMaskHandle build(int type) {
		return maskHandle.get(type);
	}

	/**
	 * Builds a new map from code to a new handle instance. Both branches fill the same 59 keys: 1
	 * to 15, 17 to 55, and 200 to 204. They differ only in whether a CC-prefixed class is used.
	 * Constructors taking a case value get null and those taking a length get 0, so these handles
	 * carry no tactic-specific options. Codes 199 and 205 to 210 are left out because they need
	 * child tactics or dictionary paths.
	 */
	public static Map<Integer, IMaskHandle> buildSystem(AlgorithmBean algorithmBean) {
		Map<Integer, IMaskHandle> maskHandleMap = new HashMap<>();
		// With an origin bean, codes that have a CC-prefixed class use it; codes such as 3, 6, 13,
		// 17 to 23 and 30 keep the same class in both branches.
		if (algorithmBean.isOrigin()) {
			maskHandleMap.put(1, new CCIdCardMaskHandle(algorithmBean));
			maskHandleMap.put(2, new CCEmailMaskHandle(algorithmBean));
			maskHandleMap.put(3, new AddressMaskHandle(algorithmBean));
			maskHandleMap.put(4, new CCPhoneNumberMaskHandle(algorithmBean));
			maskHandleMap.put(5, new CCBankcardMaskHandle(algorithmBean));
			maskHandleMap.put(6, new CHNameMaskHandle(algorithmBean));
			maskHandleMap.put(7, new CCDateMaskHandle(algorithmBean));
			maskHandleMap.put(8, new CCIMEIMaskHandle(algorithmBean));
			maskHandleMap.put(9, new CCMoneyMaskHandle(algorithmBean));
			maskHandleMap.put(10, new CCBroughtToAccountMaskHandle(algorithmBean));
			maskHandleMap.put(11, new CCOrganizationCodeMaskHandle(algorithmBean, null));
			maskHandleMap.put(12, new CCPostCodeMaskHandle(algorithmBean));
			maskHandleMap.put(13, new CompanyNameMaskHandle(algorithmBean));
			maskHandleMap.put(14, new CCPoliceIdCardMaskHandle(algorithmBean));
			maskHandleMap.put(15, new CCCallNumberMaskHandle(algorithmBean));
			maskHandleMap.put(17, new RandomOrderMaskHandle(algorithmBean));
			maskHandleMap.put(18, new RandomReplaceMaskHandle(algorithmBean));
			maskHandleMap.put(19, new ChineseMaskHandle(algorithmBean));
			maskHandleMap.put(20, new RandomAddMaskHandle(algorithmBean));
			maskHandleMap.put(21, new SetEmptyMaskHandle(algorithmBean));
			maskHandleMap.put(22, new UppercaseMaskHandle(algorithmBean));
			maskHandleMap.put(23, new LowercaseMaskHandle(algorithmBean));
			maskHandleMap.put(24, new CCBusinessLicenseMaskHandle(algorithmBean));
			maskHandleMap.put(25, new CCMacMaskHandle(algorithmBean, null));
			maskHandleMap.put(26, new CCTaxpayerIdentificationCodeMaskHandle(algorithmBean, null));
			maskHandleMap.put(27, new CCOpeningPermitMaskHandle(algorithmBean));
			maskHandleMap.put(28, new CCStockCodeMaskHandle(algorithmBean));
			maskHandleMap.put(29, new CCFundCodeMaskHandle(algorithmBean));
			maskHandleMap.put(30, new FundNameMaskHandle(algorithmBean));
			maskHandleMap.put(31, new CCVINMaskHandle(algorithmBean));
			maskHandleMap.put(32, new CCCertificateMaskHandle(algorithmBean));
			maskHandleMap.put(33, new CCHMTPassMaskHandle(algorithmBean));
			maskHandleMap.put(34, new HashMaskHandle(algorithmBean));
			maskHandleMap.put(35, new CCPlateNumberMaskHandle(algorithmBean));
			maskHandleMap.put(36, new CCIPMaskHandle(algorithmBean));
			maskHandleMap.put(37, new ProviceMaskHandle(algorithmBean));
			maskHandleMap.put(38, new CityMaskHandle(algorithmBean));
			maskHandleMap.put(39, new CountyMaskHandle(algorithmBean));
			maskHandleMap.put(40, new SymmetricMaskHandle(algorithmBean));
			maskHandleMap.put(41, new AsymmetricMaskHandle(algorithmBean));
			maskHandleMap.put(42, new CCPassportMaskHandle(algorithmBean));
			maskHandleMap.put(43, new CCURLMaskHandle(algorithmBean));
			maskHandleMap.put(45, new CCFaxMaskHandle(algorithmBean));
			maskHandleMap.put(46, new CCUnifiedSocialCreditCodeMaskHandle(algorithmBean, null));
			maskHandleMap.put(48, new CCFinancialInstitutionCodeMaskHandle(algorithmBean));

			// Insertion order does not matter because every key is distinct, so putting 47 after
			// 48, or 51 before 50, yields the same map.
			maskHandleMap.put(47, new CCRoundMaskHandle(algorithmBean));
			maskHandleMap.put(49, new CCWechatNumberMaskHandle(algorithmBean));

			maskHandleMap.put(51, new DoctorPracticeCertificateMaskHandle(algorithmBean));
			maskHandleMap.put(50, new DoctorQualificationCertificateMaskHandle(algorithmBean));

			maskHandleMap.put(52, new DiseaseDiagnosisMaskHandle(algorithmBean));
			maskHandleMap.put(53, new SanWeiXinAnEncrypt(algorithmBean));
			maskHandleMap.put(54, new SanWeiXinAnDecrypt(algorithmBean));
			// 44 and 55 get a null case value and a length of 0, unlike bulidTacticsSystem, which
			// passes the tactic's own values.
			maskHandleMap.put(44, new NumLetterChineseMaskHandle(algorithmBean, null, 0));
			maskHandleMap.put(55, new NumLetterChineseBase64RandomMaskHandle(algorithmBean, null, 0));
			// Same five vague handles as in the other branch; there is no CC variant for 200 to
			// 204.
			maskHandleMap.put(200, new VagueIdCardMaskHandle(algorithmBean));
			maskHandleMap.put(201, new VagueBankcardMaskHandle(algorithmBean));
			maskHandleMap.put(202, new VaguePhoneNumberMaskHandle(algorithmBean));
			maskHandleMap.put(203, new VagueCallNumberMaskHandle(algorithmBean));
			maskHandleMap.put(204, new VagueEmailMaskHandle(algorithmBean));
		} else {
			// Non-origin branch: plain classes only, with the same key set as the origin branch.
			maskHandleMap.put(1, new IdCardMaskHandle(algorithmBean));
			maskHandleMap.put(2, new EmailMaskHandle(algorithmBean));
			maskHandleMap.put(3, new AddressMaskHandle(algorithmBean));
			maskHandleMap.put(4, new PhoneNumberMaskHandle(algorithmBean));
			maskHandleMap.put(5, new BankcardMaskHandle(algorithmBean));
			maskHandleMap.put(6, new CHNameMaskHandle(algorithmBean));
			maskHandleMap.put(7, new DateMaskHandle(algorithmBean));
			maskHandleMap.put(8, new IMEIMaskHandle(algorithmBean));
			maskHandleMap.put(9, new MoneyMaskHandle(algorithmBean));
			maskHandleMap.put(10, new BroughtToAccountMaskHandle(algorithmBean));
			maskHandleMap.put(11, new OrganizationCodeMaskHandle(algorithmBean, null));
			maskHandleMap.put(12, new PostCodeMaskHandle(algorithmBean));
			maskHandleMap.put(13, new CompanyNameMaskHandle(algorithmBean));
			maskHandleMap.put(14, new PoliceIdCardMaskHandle(algorithmBean));
			maskHandleMap.put(15, new CallNumberMaskHandle(algorithmBean));
			maskHandleMap.put(17, new RandomOrderMaskHandle(algorithmBean));
			maskHandleMap.put(18, new RandomReplaceMaskHandle(algorithmBean));
			maskHandleMap.put(19, new ChineseMaskHandle(algorithmBean));
			maskHandleMap.put(20, new RandomAddMaskHandle(algorithmBean));
			maskHandleMap.put(21, new SetEmptyMaskHandle(algorithmBean));
			maskHandleMap.put(22, new UppercaseMaskHandle(algorithmBean));
			maskHandleMap.put(23, new LowercaseMaskHandle(algorithmBean));
			maskHandleMap.put(24, new BusinessLicenseMaskHandle(algorithmBean));
			maskHandleMap.put(25, new MacMaskHandle(algorithmBean, null));
			maskHandleMap.put(26, new TaxpayerIdentificationCodeMaskHandle(algorithmBean, null));
			maskHandleMap.put(27, new OpeningPermitMaskHandle(algorithmBean));
			maskHandleMap.put(28, new StockCodeMaskHandle(algorithmBean));
			maskHandleMap.put(29, new FundCodeMaskHandle(algorithmBean));
			maskHandleMap.put(30, new FundNameMaskHandle(algorithmBean));
			maskHandleMap.put(31, new VINMaskHandle(algorithmBean));
			maskHandleMap.put(32, new CertificateMaskHandle(algorithmBean));
			maskHandleMap.put(33, new HMTPassMaskHandle(algorithmBean));
			maskHandleMap.put(34, new HashMaskHandle(algorithmBean));
			maskHandleMap.put(35, new PlateNumberMaskHandle(algorithmBean));
			maskHandleMap.put(36, new IPMaskHandle(algorithmBean));
			maskHandleMap.put(37, new ProviceMaskHandle(algorithmBean));
			maskHandleMap.put(38, new CityMaskHandle(algorithmBean));
			maskHandleMap.put(39, new CountyMaskHandle(algorithmBean));
			maskHandleMap.put(40, new SymmetricMaskHandle(algorithmBean));
			maskHandleMap.put(41, new AsymmetricMaskHandle(algorithmBean));
			maskHandleMap.put(42, new PassportMaskHandle(algorithmBean));
			maskHandleMap.put(43, new URLMaskHandle(algorithmBean));
			maskHandleMap.put(44, new NumLetterChineseMaskHandle(algorithmBean, null, 0));
			// 增加中文和字符的base64编码
			maskHandleMap.put(55, new NumLetterChineseBase64RandomMaskHandle(algorithmBean, null, 0));
			maskHandleMap.put(45, new FaxMaskHandle(algorithmBean));
			maskHandleMap.put(46, new UnifiedSocialCreditCodeMaskHandle(algorithmBean, null));
			maskHandleMap.put(47, new RoundMaskHandle(algorithmBean));
			maskHandleMap.put(48, new FinancialInstitutionCodeMaskHandle(algorithmBean));
			maskHandleMap.put(49, new WechatNumberMaskHandle(algorithmBean));

			maskHandleMap.put(51, new DoctorPracticeCertificateMaskHandle(algorithmBean));
			maskHandleMap.put(50, new DoctorQualificationCertificateMaskHandle(algorithmBean));

			maskHandleMap.put(52, new DiseaseDiagnosisMaskHandle(algorithmBean));
			maskHandleMap.put(53, new SanWeiXinAnEncrypt(algorithmBean));
			maskHandleMap.put(54, new SanWeiXinAnDecrypt(algorithmBean));

			// 模糊匹配需要处理的地方
			maskHandleMap.put(200, new VagueIdCardMaskHandle(algorithmBean));
			maskHandleMap.put(201, new VagueBankcardMaskHandle(algorithmBean));
			maskHandleMap.put(202, new VaguePhoneNumberMaskHandle(algorithmBean));
			maskHandleMap.put(203, new VagueCallNumberMaskHandle(algorithmBean));
			maskHandleMap.put(204, new VagueEmailMaskHandle(algorithmBean));
		}
		// Each call returns a new map with new handles; nothing is cached or written to the static
		// fields.
		return maskHandleMap;
	}

	/**
	 * Builds a system tactic from its code. With an origin bean, the first switch tries a
	 * CC-prefixed class, and a code it does not list falls through to the shared switch. Example:
	 * with an origin bean, code 1 gives CCIdCardMaskHandle, code 6 gives CHNameMaskHandle and code
	 * 49 gives WechatNumberMaskHandle. Codes in neither switch, namely 16, 56 to 198, and anything
	 * below 1 or above 210, return null.
	 */
	private static IMaskHandle bulidTacticsSystem(int tacticsType, BasicTactics basicTactics,
			AlgorithmBean algorithmBean) {
		if (algorithmBean.isOrigin()) {
			switch (tacticsType) {
			case 1:
				return new CCIdCardMaskHandle(algorithmBean);
			case 2:
				return new CCEmailMaskHandle(algorithmBean);
			case 4:
				return new CCPhoneNumberMaskHandle(algorithmBean);
			case 5:
				return new CCBankcardMaskHandle(algorithmBean);
			case 7:
				return new CCDateMaskHandle(algorithmBean);
			case 8:
				return new CCIMEIMaskHandle(algorithmBean);
			case 9:
				return new CCMoneyMaskHandle(algorithmBean);
			case 10:
				return new CCBroughtToAccountMaskHandle(algorithmBean);
			case 11:
				// Codes 11, 25, 26 and 46 pass the tactic's case value in both switches; the other
				// CC handles take only the bean.
				return new CCOrganizationCodeMaskHandle(algorithmBean, basicTactics.getCaseValue());
			case 12:
				return new CCPostCodeMaskHandle(algorithmBean);
			case 14:
				return new CCPoliceIdCardMaskHandle(algorithmBean);
			case 15:
				return new CCCallNumberMaskHandle(algorithmBean);
			case 24:
				return new CCBusinessLicenseMaskHandle(algorithmBean);
			case 25:
				return new CCMacMaskHandle(algorithmBean, basicTactics.getCaseValue());
			case 26:
				return new CCTaxpayerIdentificationCodeMaskHandle(algorithmBean, basicTactics.getCaseValue());
			case 27:
				return new CCOpeningPermitMaskHandle(algorithmBean);
			case 28:
				return new CCStockCodeMaskHandle(algorithmBean);
			case 29:
				return new CCFundCodeMaskHandle(algorithmBean);
			case 31:
				return new CCVINMaskHandle(algorithmBean);
			case 32:
				return new CCCertificateMaskHandle(algorithmBean);
			case 33:
				return new CCHMTPassMaskHandle(algorithmBean);
			case 35:
				return new CCPlateNumberMaskHandle(algorithmBean);
			case 36:
				return new CCIPMaskHandle(algorithmBean);
			case 42:
				return new CCPassportMaskHandle(algorithmBean);
			case 43:
				return new CCURLMaskHandle(algorithmBean);
			case 45:
				return new CCFaxMaskHandle(algorithmBean);
			case 46:
				return new CCUnifiedSocialCreditCodeMaskHandle(algorithmBean, basicTactics.getCaseValue());
			case 47:
				return new CCRoundMaskHandle(algorithmBean);
			case 48:
				return new CCFinancialInstitutionCodeMaskHandle(algorithmBean);
			// Breaking here instead of returning is what sends unlisted origin codes on to the
			// shared switch.
			default:
				break;
			}
		}
		// Reached for every non-origin bean and for origin codes without a CC class.
		switch (tacticsType) {
		case 1:
			return new IdCardMaskHandle(algorithmBean);
		case 2:
			return new EmailMaskHandle(algorithmBean);
		case 3:
			return new AddressMaskHandle(algorithmBean);
		case 4:
			return new PhoneNumberMaskHandle(algorithmBean);
		case 5:
			return new BankcardMaskHandle(algorithmBean);
		case 6:
			return new CHNameMaskHandle(algorithmBean);
		case 7:
			return new DateMaskHandle(algorithmBean);
		case 8:
			return new IMEIMaskHandle(algorithmBean);
		case 9:
			return new MoneyMaskHandle(algorithmBean);
		case 10:
			return new BroughtToAccountMaskHandle(algorithmBean);
		case 11:
			return new OrganizationCodeMaskHandle(algorithmBean, basicTactics.getCaseValue());
		case 12:
			return new PostCodeMaskHandle(algorithmBean);
		case 13:
			return new CompanyNameMaskHandle(algorithmBean);
		case 14:
			return new PoliceIdCardMaskHandle(algorithmBean);
		case 15:
			return new CallNumberMaskHandle(algorithmBean);
		case 17:
			return new RandomOrderMaskHandle(algorithmBean);
		case 18:
			return new RandomReplaceMaskHandle(algorithmBean);
		case 19:
			return new ChineseMaskHandle(algorithmBean);
		case 20:
			return new RandomAddMaskHandle(algorithmBean);
		case 21:
			return new SetEmptyMaskHandle(algorithmBean);
		case 22:
			return new UppercaseMaskHandle(algorithmBean);
		case 23:
			return new LowercaseMaskHandle(algorithmBean);
		case 24:
			return new BusinessLicenseMaskHandle(algorithmBean);
		case 25:
			return new MacMaskHandle(algorithmBean, basicTactics.getCaseValue());
		case 26:
			return new TaxpayerIdentificationCodeMaskHandle(algorithmBean, basicTactics.getCaseValue());
		case 27:
			return new OpeningPermitMaskHandle(algorithmBean);
		case 28:
			return new StockCodeMaskHandle(algorithmBean);
		case 29:
			return new FundCodeMaskHandle(algorithmBean);
		case 30:
			return new FundNameMaskHandle(algorithmBean);
		case 31:
			return new VINMaskHandle(algorithmBean);
		case 32:
			return new CertificateMaskHandle(algorithmBean);
		case 33:
			return new HMTPassMaskHandle(algorithmBean);
		case 34:
			return new HashMaskHandle(algorithmBean);
		case 35:
			return new PlateNumberMaskHandle(algorithmBean);
		case 36:
			return new IPMaskHandle(algorithmBean);
		case 37:
			return new ProviceMaskHandle(algorithmBean);
		case 38:
			return new CityMaskHandle(algorithmBean);
		case 39:
			return new CountyMaskHandle(algorithmBean);
		case 40:
			return new SymmetricMaskHandle(algorithmBean);
		case 41:
			return new AsymmetricMaskHandle(algorithmBean);
		case 42:
			return new PassportMaskHandle(algorithmBean);
		case 43:
			return new URLMaskHandle(algorithmBean);
		case 44:
			// 44 and 55 are the only codes that also pass getLength().
			return new NumLetterChineseMaskHandle(algorithmBean, basicTactics.getCaseValue(), basicTactics.getLength());
		case 45:
			return new FaxMaskHandle(algorithmBean);
		case 46:
			return new UnifiedSocialCreditCodeMaskHandle(algorithmBean, basicTactics.getCaseValue());
		case 47:
			return new RoundMaskHandle(algorithmBean);
		case 48:
			return new FinancialInstitutionCodeMaskHandle(algorithmBean);
		case 49:
			return new WechatNumberMaskHandle(algorithmBean);
		case 50:
			return new DoctorQualificationCertificateMaskHandle(algorithmBean);
		case 51:
			return new DoctorPracticeCertificateMaskHandle(algorithmBean);
		case 52:
			return new DiseaseDiagnosisMaskHandle(algorithmBean);
		case 53:
			return new SanWeiXinAnEncrypt(algorithmBean);
		case 54:
			return new SanWeiXinAnDecrypt(algorithmBean);
		case 55:
			return new NumLetterChineseBase64RandomMaskHandle(algorithmBean, basicTactics.getCaseValue(), basicTactics.getLength());
		// 此处为模糊匹配
		case 199:
			// 199 builds a composite from the tactic's children, recursing through build.
			return createVagueTacticsHandle(basicTactics, algorithmBean);
		case 200:
			return new VagueIdCardMaskHandle(algorithmBean);
		case 201:
			return new VagueBankcardMaskHandle(algorithmBean);
		case 202:
			return new VaguePhoneNumberMaskHandle(algorithmBean);
		case 203:
			return new VagueCallNumberMaskHandle(algorithmBean);
		case 204:
			return new VagueEmailMaskHandle(algorithmBean);
		case 205:
			// Codes 205 to 210 build dictionary handles; each helper calls DataDict.add with the
			// tactic's path before creating the handle.
			return createDataDict(basicTactics, algorithmBean);
		case 206:
			return createColDict(basicTactics, algorithmBean);
		case 207:
			return createDataDictReplace(basicTactics, algorithmBean);
		case 208:
			return createRedDataDict(basicTactics, algorithmBean);
		case 209:
			return createNoColDict(basicTactics, algorithmBean);
		case 210:
			return createColDictUnify(basicTactics, algorithmBean);
		default:
			break;
		}

		return null;
	}

	/**
	 * For code 210: passes the path and split string to DataDict.add, then builds one
	 * ColumnDictUnifyMaskHandle with the contains-match flag and the tactic's replacement value;
	 * no nested tactics are built.
	 */
	private static IMaskHandle createColDictUnify(BasicTactics basicTactics, AlgorithmBean algorithmBean) {
		String path = basicTactics.getPath();
		DataDict.add(path, basicTactics.getSplitStr());
		return new ColumnDictUnifyMaskHandle(path, basicTactics.matchTypeContains(), basicTactics.getReplacementValue(), algorithmBean);
	}

	/**
	 * For code 207: DataDict.add is called twice before the handle is created, once with the
	 * source path and getSplitStr(), and once with the replacement path and getSimpleSplitStr();
	 * the handle is then given both paths.
	 */
	private static IMaskHandle createDataDictReplace(BasicTactics basicTactics, AlgorithmBean algorithmBean) {
		String path = basicTactics.getPath();
		String replacePath = basicTactics.getReplacePath();
		DataDict.add(path, basicTactics.getSplitStr());
		DataDict.add(replacePath, basicTactics.getSimpleSplitStr());
		return new DataDictReplaceMaskHandle(path, replacePath, basicTactics.matchTypeContains(), algorithmBean);
	}

	/**
	 * Builds a system tactic with the mask-status list from getMaskStatus(). Only codes 1, 2, 4,
	 * 5, 6, 7, 8, 9, 12, 15 and 26 are supported, and anything else returns null. The origin
	 * switch has no default, so an unmatched origin code continues into the plain switch; code 6
	 * therefore always gives CHNameCustomMaskHandle.
	 */
	private static IMaskHandle bulidTacticsSystemCustom(BasicTactics basicTactics, AlgorithmBean algorithmBean) {
		int tacticsType = basicTactics.getTacticsType();
		// The list is passed to each constructor as is and is not checked here.
		List<Integer> custom = basicTactics.getMaskStatus();
		if (algorithmBean.isOrigin()) {
			switch (tacticsType) {
			case 1:
				return new CCIdCardCustomMaskHandle(algorithmBean, custom);
			case 2:
				return new CCEmailCustomMaskHandle(algorithmBean, custom);
			case 4:
				return new CCPhoneNumberCustomMaskHandle(algorithmBean, custom);
			case 5:
				return new CCBankcardCustomMaskHandle(algorithmBean, custom);
			case 7:
				return new CCDateCustomMaskHandle(algorithmBean, custom);
			case 8:
				return new CCIMEICustomMaskHandle(algorithmBean, custom);
			case 9:
				return new CCMoneyCustomMaskHandle(algorithmBean, custom);
			case 12:
				return new CCPostCodeCustomMaskHandle(algorithmBean, custom);
			case 15:
				return new CCCallNumberCustomMaskHandle(algorithmBean, custom);
			case 26:
				// Code 26 is the only one in either switch here that also passes the case value.
				return new CCTaxpayerIdentificationCodeCustomMaskHandle(algorithmBean, custom, basicTactics.getCaseValue());
			}
		}
		switch (tacticsType) {

		case 1:
			return new IdCardCustomMaskHandle(algorithmBean, custom);
		case 2:
			return new EmailCustomMaskHandle(algorithmBean, custom);
		case 4:
			return new PhoneNumberCustomMaskHandle(algorithmBean, custom);
		case 5:
			return new BankcardCustomMaskHandle(algorithmBean, custom);
		case 6:
			return new CHNameCustomMaskHandle(algorithmBean, custom);
		case 7:
			return new DateCustomMaskHandle(algorithmBean, custom);
		case 8:
			return new IMEICustomMaskHandle(algorithmBean, custom);
		case 9:
			return new MoneyCustomMaskHandle(algorithmBean, custom);
		case 12:
			return new PostCodeCustomMaskHandle(algorithmBean, custom);
		case 15:
			return new CallNumberCustomMaskHandle(algorithmBean, custom);
		case 26:
			return new TaxpayerIdentificationCodeCustomMaskHandle(algorithmBean, custom, basicTactics.getCaseValue());

		default:
			break;
		}
		// Reached for any code outside the supported set, with either kind of bean.
		return null;
	}

	/**
	 * For code 206: passes the path to DataDict.add, then builds the nested tactics from
	 * getBasicTactics() into a linked chain with build(List, AlgorithmBean) and gives its head to
	 * ColumnDictMaskHandle. If no nested tactic builds, the head is null; the nested list itself
	 * must not be null, because the for-each loop reads it.
	 */
	private static IMaskHandle createColDict(BasicTactics basicTactics, AlgorithmBean algorithmBean) {
		String path = basicTactics.getPath();
		DataDict.add(path, basicTactics.getSplitStr());
		List<BasicTactics> bts = basicTactics.getBasicTactics();
		return new ColumnDictMaskHandle(basicTactics.getPath(), basicTactics.matchTypeContains(), build(bts, algorithmBean), algorithmBean);
	}

	/**
	 * For code 209: DataDict.add is called with the path, and the handle gets only the path, the
	 * contains flag and the bean, with no nested or replacement handles.
	 */
	private static IMaskHandle createNoColDict(BasicTactics basicTactics, AlgorithmBean algorithmBean) {
		String path = basicTactics.getPath();
		DataDict.add(path, basicTactics.getSplitStr());
		return new NotMaskColumnDictMaskHandle(path, basicTactics.matchTypeContains(), algorithmBean);
	}

	/**
	 * For code 208: same shape as the code 209 builder, but creates a RedDataDictMaskHandle.
	 */
	private static IMaskHandle createRedDataDict(BasicTactics basicTactics, AlgorithmBean algorithmBean) {
		String path = basicTactics.getPath();
		DataDict.add(path, basicTactics.getSplitStr());
		return new RedDataDictMaskHandle(path, basicTactics.matchTypeContains(), algorithmBean);
	}

	/**
	 * For code 205: same shape as createColDict, chaining the nested tactics and passing the chain
	 * head (null if none build) to DataDictMaskHandle.
	 */
	private static IMaskHandle createDataDict(BasicTactics basicTactics, AlgorithmBean algorithmBean) {
		String path = basicTactics.getPath();
		DataDict.add(path, basicTactics.getSplitStr());
		List<BasicTactics> bts = basicTactics.getBasicTactics();
		return new DataDictMaskHandle(basicTactics.getPath(), basicTactics.matchTypeContains(), build(bts, algorithmBean), algorithmBean);
	}

	/**
	 * Returns the same shared bean that build(BasicTactics) uses, not a new one.
	 */
	public static AlgorithmBean buildDefaultAlgorithm() {
		return algorithmBean;
	}
}
