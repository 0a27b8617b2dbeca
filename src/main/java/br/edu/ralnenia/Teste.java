/*
 * Runs one aircraft without invisibility through takeoff, the invisibility check, firing and
 * landing.
 */
package br.edu.ralnenia;

public class Teste {
	public static void main(String[] args) {
		Aviao aviao = new Aviao(5000, 50000, false);
		aviao.decolar();
		aviao.ficarInvisivel();
		aviao.atirar();
		aviao.pousar();
	}
}
