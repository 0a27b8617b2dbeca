/*
 * Models an aircraft whose actions only print status messages to the console. The constructor
 * stores weight, maximum speed and an invisibility flag, but only the flag changes behaviour,
 * through ficarInvisivel; weight and speed are only read back by getters. Takeoff always runs the
 * turbine check first. Firing depends on a random target lock and blocks the calling thread while
 * it shoots.
 */
package br.edu.ralnenia;

import java.util.Random;

public class Aviao {
	private int peso;
	private float velocidadeMaxima;
	private boolean temInvisibilidade;
	
	public Aviao(int peso, float velocidadeMaxima, boolean temInvisibilidade) {
		this.peso = peso;
		this.velocidadeMaxima = velocidadeMaxima;
		this.temInvisibilidade = temInvisibilidade;	
	}
	
	public void decolar() {
		this.verificarTurbinas();
		System.out.println("Trovão Azul pronto para decolar...");
		System.out.println("Aguardando torre de controle...");
		System.out.println("3");
		System.out.println("2");
		System.out.println("1");
		System.out.println("GOGOGO");
		System.out.println("-----------------------------");
	}
	
	public void ficarInvisivel() {
		this.verificarModoInvisibilidade();
	}
	
	public void pousar() {
		System.out.println("Modo pouso ativado...");
		System.out.println("Preparando trem de pouso...");
		System.out.println("Diminuindo velocidade...");
		System.out.println("-----------------------------");
	}
	
	public void atirar() {
		if (this.travarAlvo()) {
			try {
				int x = 0;
			    // Four shots two seconds apart, so a locked target holds the caller for about
			    // eight seconds.
			    while (x < 4) {
			    	System.out.println("Atirando...");
			    	Thread.sleep(2000);
			        x++;
			    }
			} catch (InterruptedException e) {
				System.err.println("Erro! Método [Atirar]");
				e.printStackTrace();
			}
		} else {
			System.out.println("Alvo não localizado....");
		}
		System.out.println("-----------------------------");
	}
	
	private void verificarTurbinas() {
		System.out.println("Verificando turbinas...");
		System.out.println("Turbina 01 OK...");
		System.out.println("Turbina 02 OK...");
		System.out.println("Turbina 03 OK...");
		System.out.println("Turbina 04 OK...");
	}
	
	private void verificarModoInvisibilidade() {
		System.out.println("Verificando modo invisibilidade...");
		if(this.temInvisibilidade) {
			System.out.println("Modo guardião OK...");
		}	else {
			System.out.println("Faltou verba, vai na raça mesmo e reze para não ser visto!!!");
		}
		System.out.println("-----------------------------");
	}
	
	private boolean travarAlvo() {
	    Random random = new Random(); // O construtor é granulado no tempo
	    // nextInt(10) yields 0 to 9, and the five values 0 to 4 count as locked, giving even odds.
	    if(random.nextInt(10) < 5) {
	        return true;
	    } else return false;
	}

	public int getPeso() {
		return this.peso;
	}
	
	public float getVelocidadeMaxima() {
		return this.velocidadeMaxima;
	}
}
