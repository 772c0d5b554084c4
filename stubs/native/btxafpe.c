/*
 * Stand-in for the btxafpe FPE native library (libbtxafpe.so) loaded by
 * com.quamevia.fpe.HadoopFpeMethod. Not the vendor algorithm: a keyed, reversible
 * transform that keeps every value in its radix's alphabet.
 * Each of ROUNDS rounds adds to every digit a keystream value (hash of key, iv,
 * round, position) plus its already-processed neighbour, modulo the radix;
 * the direction alternates so that each digit depends on all the others.
 * Bytes hold characters: radix 10 = '0'-'9', 62 = 0-9A-Za-z, 95 = ' '..'~'.
 */
#include <jni.h>
#include <string.h>
#include <stdint.h>

#define ROUNDS 4
#define MAXDIGITS 64

static const char A62[] = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

static uint32_t fnv(uint32_t h, JNIEnv *env, jstring s) {
	if (s == NULL) return h;
	const char *c = (*env)->GetStringUTFChars(env, s, NULL);
	for (const char *p = c; *p; p++) h = (h ^ (uint8_t)*p) * 16777619u;
	(*env)->ReleaseStringUTFChars(env, s, c);
	return h;
}

static uint32_t seed(JNIEnv *env, jstring key, jstring iv) {
	uint32_t h = fnv(2166136261u, env, key);
	return fnv((h ^ 0xFFu) * 16777619u, env, iv);
}

static uint32_t ks(uint32_t seed, int round, int pos, int radix) {
	uint32_t h = seed ^ (uint32_t)round * 0x9E3779B9u ^ (uint32_t)pos * 0x85EBCA6Bu;
	h ^= h >> 16; h *= 0x85EBCA6Bu; h ^= h >> 13; h *= 0xC2B2AE35u; h ^= h >> 16;
	return h % (uint32_t)radix;
}

/* d: digit values 0..radix-1 */
static void crypt(int *d, int n, int radix, uint32_t s, int enc) {
	for (int k = 0; k < ROUNDS; k++) {
		int r = enc ? k : ROUNDS - 1 - k;
		int fwd = (r % 2 == 0) == (enc != 0);  /* decryption runs each round backwards */
		for (int j = 0; j < n; j++) {
			int i = fwd ? j : n - 1 - j;
			int nb = (r % 2 == 0) ? (i > 0 ? d[i - 1] : 0) : (i < n - 1 ? d[i + 1] : 0);
			int add = (int)ks(s, r, i, radix) + nb;
			d[i] = enc ? (d[i] + add) % radix : ((d[i] - add) % radix + radix) % radix;
		}
	}
}

static int toDigit(int c, int radix) {
	if (radix == 95) return (c >= 32 && c <= 126) ? c - 32 : -1;
	const char *p = (c != 0) ? memchr(A62, c, radix) : NULL;
	return p ? (int)(p - A62) : -1;
}

static jint cryptBytes(JNIEnv *env, jbyteArray data, jstring key, jstring iv, jint radix, int enc) {
	if (data == NULL || (radix != 10 && radix != 62 && radix != 95)) return -1;
	jsize n = (*env)->GetArrayLength(env, data);
	jbyte *b = (*env)->GetByteArrayElements(env, data, NULL);
	int d[n > 0 ? n : 1];
	for (int i = 0; i < n; i++) {
		if ((d[i] = toDigit((uint8_t)b[i], radix)) < 0) {
			(*env)->ReleaseByteArrayElements(env, data, b, JNI_ABORT);
			return -1;
		}
	}
	crypt(d, n, radix, seed(env, key, iv), enc);
	for (int i = 0; i < n; i++) b[i] = (jbyte)(radix == 95 ? d[i] + 32 : A62[d[i]]);
	(*env)->ReleaseByteArrayElements(env, data, b, 0);
	return 0;
}

/* non-negative ints: fixed width in the radix, cycle-walking until the result fits in an int */
static jint cryptInt(JNIEnv *env, jint data, jstring key, jstring iv, jint radix, int enc) {
	if (data < 0 || radix < 2) return data;
	int n = 0, d[MAXDIGITS];
	for (int64_t m = INT32_MAX; m > 0; m /= radix) n++;
	uint32_t s = seed(env, key, iv);
	int64_t v = data;
	do {
		for (int i = n - 1; i >= 0; i--, v /= radix) d[i] = (int)(v % radix);
		crypt(d, n, radix, s, enc);
		for (int i = 0; i < n; i++) v = v * radix + d[i];
	} while (v > INT32_MAX);
	return (jint)v;
}

JNIEXPORT jint JNICALL Java_com_quamevia_fpe_HadoopFpeMethod_init(JNIEnv *env, jobject obj, jbyteArray configList) {
	return 0;
}

JNIEXPORT jint JNICALL Java_com_quamevia_fpe_HadoopFpeMethod_exit(JNIEnv *env, jobject obj) {
	return 0;
}

JNIEXPORT jint JNICALL Java_com_quamevia_fpe_HadoopFpeMethod_encryptInt(JNIEnv *env, jobject obj, jint data, jstring key, jstring iv, jint radix) {
	return cryptInt(env, data, key, iv, radix, 1);
}

JNIEXPORT jint JNICALL Java_com_quamevia_fpe_HadoopFpeMethod_decryptInt(JNIEnv *env, jobject obj, jint data, jstring key, jstring iv, jint radix) {
	return cryptInt(env, data, key, iv, radix, 0);
}

JNIEXPORT jint JNICALL Java_com_quamevia_fpe_HadoopFpeMethod_encryptBytes(JNIEnv *env, jobject obj, jbyteArray data, jstring key, jstring iv, jint radix) {
	return cryptBytes(env, data, key, iv, radix, 1);
}

JNIEXPORT jint JNICALL Java_com_quamevia_fpe_HadoopFpeMethod_decryptBytes(JNIEnv *env, jobject obj, jbyteArray data, jstring key, jstring iv, jint radix) {
	return cryptBytes(env, data, key, iv, radix, 0);
}
