/*
 * Common contract: encrypt or decrypt a value of type E under an AlgorithmBean, or randomBulid a
 * replacement.
 */
package com.quamevia.algorithm.logic;

import com.quamevia.algorithm.bean.AlgorithmBean;

public interface IAlgorithm<E> {

	E encrypt(E value, AlgorithmBean algorithmBean);

	E decrypt(E value, AlgorithmBean algorithmBean);

	E randomBulid(E value, AlgorithmBean algorithmBean);

}
