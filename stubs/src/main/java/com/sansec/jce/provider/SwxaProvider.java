// Stands in for the Sansec (三未信安) SwxaJCE provider of the cipher machine (HSM); the real one comes as a vendor jar with the device.
// Key pair number keynum (kpg.initialize(keynum << 16)) is kept in memory for the life of the process; the RSA work is done by the JDK.
package com.sansec.jce.provider;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.ShortBufferException;

public class SwxaProvider extends Provider {

	private static final long serialVersionUID = 1L;

	public SwxaProvider() {
		super("SwxaJCE", "1.0", "Sansec SwxaJCE stand-in");
		put("KeyPairGenerator.RSA", RSAKeyPairGenerator.class.getName());
		put("Cipher.RSA/ECB/PKCS1Padding", RSACipher.class.getName());
	}

	/** initialize(keynum << 16) 选择密码机内部密钥对 keynum */
	public static class RSAKeyPairGenerator extends KeyPairGeneratorSpi {
		private static final Map<Integer, KeyPair> PAIRS = new ConcurrentHashMap<>();
		private int keynum;

		@Override
		public void initialize(int keysize, SecureRandom random) {
			keynum = keysize >> 16;
		}

		@Override
		public KeyPair generateKeyPair() {
			return PAIRS.computeIfAbsent(keynum, n -> {
				try {
					KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
					kpg.initialize(2048);
					return kpg.generateKeyPair();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
		}
	}

	/** RSA/ECB/PKCS1Padding, 交给 JDK 的 RSA cipher */
	public static class RSACipher extends CipherSpi {
		private final Cipher cipher;

		public RSACipher() throws Exception {
			cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		}

		@Override
		protected void engineSetMode(String mode) {
		}

		@Override
		protected void engineSetPadding(String padding) {
		}

		@Override
		protected int engineGetBlockSize() {
			return cipher.getBlockSize();
		}

		@Override
		protected int engineGetOutputSize(int inputLen) {
			return cipher.getOutputSize(inputLen);
		}

		@Override
		protected byte[] engineGetIV() {
			return cipher.getIV();
		}

		@Override
		protected AlgorithmParameters engineGetParameters() {
			return cipher.getParameters();
		}

		@Override
		protected void engineInit(int opmode, Key key, SecureRandom random) throws InvalidKeyException {
			cipher.init(opmode, key, random);
		}

		@Override
		protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random) throws InvalidKeyException, InvalidAlgorithmParameterException {
			cipher.init(opmode, key, params, random);
		}

		@Override
		protected void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random) throws InvalidKeyException, InvalidAlgorithmParameterException {
			cipher.init(opmode, key, params, random);
		}

		@Override
		protected byte[] engineUpdate(byte[] input, int inputOffset, int inputLen) {
			return cipher.update(input, inputOffset, inputLen);
		}

		@Override
		protected int engineUpdate(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset) throws ShortBufferException {
			return cipher.update(input, inputOffset, inputLen, output, outputOffset);
		}

		@Override
		protected byte[] engineDoFinal(byte[] input, int inputOffset, int inputLen) throws IllegalBlockSizeException, BadPaddingException {
			return cipher.doFinal(input, inputOffset, inputLen);
		}

		@Override
		protected int engineDoFinal(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset) throws ShortBufferException, IllegalBlockSizeException, BadPaddingException {
			return cipher.doFinal(input, inputOffset, inputLen, output, outputOffset);
		}
	}
}
