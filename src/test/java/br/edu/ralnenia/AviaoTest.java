/*
 * Tests that Aviao and the Teste entry point print exact console text for each mission step.
 * System.out and System.err are redirected into UTF-8 buffers before each test and restored after
 * it. Output is read through ler, which empties the buffer, so each assertion sees only what was
 * printed since the last read. The shot result is random, so tests accept whichever valid variant
 * appears.
 */
package br.edu.ralnenia;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class AviaoTest {
	private static final String LINHA = "-----------------------------\n";
	private static final String DECOLAGEM = "Verificando turbinas...\nTurbina 01 OK...\nTurbina 02 OK...\n"
			+ "Turbina 03 OK...\nTurbina 04 OK...\nTrovão Azul pronto para decolar...\n"
			+ "Aguardando torre de controle...\n3\n2\n1\nGOGOGO\n" + LINHA;
	private static final String SEM_INVISIBILIDADE = "Verificando modo invisibilidade...\n"
			+ "Faltou verba, vai na raça mesmo e reze para não ser visto!!!\n" + LINHA;
	/**
	 * A locked target prints "Atirando..." four times before the separator.
	 */
	private static final String ALVO_TRAVADO = "Atirando...\n".repeat(4) + LINHA;
	private static final String ALVO_PERDIDO = "Alvo não localizado....\n" + LINHA;
	private static final String POUSO = "Modo pouso ativado...\nPreparando trem de pouso...\n"
			+ "Diminuindo velocidade...\n" + LINHA;

	private final PrintStream saidaOriginal = System.out;
	private final PrintStream erroOriginal = System.err;
	private final ByteArrayOutputStream saida = new ByteArrayOutputStream();
	private final ByteArrayOutputStream erro = new ByteArrayOutputStream();
	private final Aviao aviao = new Aviao(5000, 50000, false);

	@Before
	public void capturar() {
		System.setOut(new PrintStream(saida, true, UTF_8));
		System.setErr(new PrintStream(erro, true, UTF_8));
	}

	@After
	public void restaurar() {
		System.setOut(saidaOriginal);
		System.setErr(erroOriginal);
		// Clears any interrupt flag left by atirarInterrompidoInformaOErro, so it cannot leak into
		// later tests running on the same thread.
		Thread.interrupted();
	}

	private static String ler(ByteArrayOutputStream fluxo) {
		// Converting platform line separators to "\n" lets the expected strings match on systems
		// that use "\r\n".
		String texto = fluxo.toString(UTF_8).replace(System.lineSeparator(), "\n");
		fluxo.reset();
		return texto;
	}

	@Test
	public void missaoDecolaVerificaAtiraEPousaNessaOrdem() {
		Teste.main(new String[0]);
		String obtido = ler(saida);
		// The shot in Teste.main is random, so the expected text uses whichever shot variant was
		// actually printed.
		String tiro = obtido.contains("Atirando...") ? ALVO_TRAVADO : ALVO_PERDIDO;
		assertEquals(DECOLAGEM + SEM_INVISIBILIDADE + tiro + POUSO, obtido);
	}

	@Test
	public void decolarVerificaTurbinasAntesDaContagem() {
		aviao.decolar();
		assertEquals(DECOLAGEM, ler(saida));
	}

	@Test
	public void ficarInvisivelSoInformaOModo() {
		aviao.ficarInvisivel();
		aviao.ficarInvisivel();
		assertEquals(SEM_INVISIBILIDADE + SEM_INVISIBILIDADE, ler(saida));

		// With the third constructor argument true, the guardian-mode line replaces the funding
		// message.
		new Aviao(5000, 50000, true).ficarInvisivel();
		assertEquals("Verificando modo invisibilidade...\nModo guardião OK...\n" + LINHA, ler(saida));
	}

	@Test
	public void atirarSorteiaOAlvoACadaChamada() {
		boolean travou = false, perdeu = false;
		// Up to 30 shots, stopping early once both outcomes have been seen; the test fails if
		// either outcome never appears.
		for (int i = 0; i < 30 && !(travou && perdeu); i++) {
			aviao.atirar();
			String obtido = ler(saida);
			travou |= obtido.equals(ALVO_TRAVADO);
			perdeu |= obtido.equals(ALVO_PERDIDO);
			assertTrue(obtido, obtido.equals(ALVO_TRAVADO) || obtido.equals(ALVO_PERDIDO));
		}
		assertTrue(travou && perdeu);
		assertEquals("", ler(erro));
	}

	@Test
	public void atirarInterrompidoInformaOErro() {
		boolean interrompido = false;
		for (int i = 0; i < 30 && !interrompido; i++) {
			// The pending interrupt is expected to cut firing off after the first "Atirando..."
			// line and report InterruptedException on System.err; a lost target still prints its
			// usual text.
			Thread.currentThread().interrupt();
			aviao.atirar();
			String obtido = ler(saida);
			interrompido = obtido.equals("Atirando...\n" + LINHA);
			assertTrue(obtido, interrompido || obtido.equals(ALVO_PERDIDO));
		}
		assertTrue(interrompido);
		assertTrue(ler(erro).startsWith("Erro! Método [Atirar]\n" + InterruptedException.class.getName()));
	}

	@Test
	public void pousarBaixaOTremEReduz() {
		aviao.pousar();
		assertEquals(POUSO, ler(saida));
	}
}
